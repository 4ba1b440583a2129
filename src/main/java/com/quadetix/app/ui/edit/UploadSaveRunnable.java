/*
 * Reports a finished upload to the save endpoint. It reads the video id and unique code from the
 * upload response JSON, adds the user id, the local file name and a timestamp, and sends them
 * through ServerRequest with the activity as callback.
 */
package com.quadetix.app.ui.edit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UploadSaveRunnable implements Runnable {
    final NewEditActivity activity;
    final Object data;

    UploadSaveRunnable(NewEditActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            // data must be an UploadResult whose data is a JSON string and whose message is the
            // file path.
            UploadResult result = (UploadResult) data;
            JSONObject json = new JSONObject(result.getData());
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "136");
            map.put("uid", "" + activity.uid);
            map.put("leshi_id", json.optString("video_id"));
            map.put("video_name",
                    new File(result.getMessage()).getName());
            map.put("video_unique",
                    json.optString("video_unique"));
            map.put("", System.currentTimeMillis() + "");
            String url = ServerRequest.getUrl(ServerRequest.UrlType.upload_save_video);
            // The response text is cleared before the result object is passed on as the request's
            // tag.
            result.setData(null);

            ServerRequest.sendJsonRequest(activity, map, url, activity, result);
        } catch (JSONException e) {
            // If the JSON cannot be parsed, only the trace is printed and no request is sent.
            e.printStackTrace();
        }
    }
}
