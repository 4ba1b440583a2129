/*
 * Reports a finished video upload to the save endpoint in the same way as UploadSaveRunnable. The
 * differences are that the video is named with the activity's title instead of the file name, the
 * result's data is kept, and no tag is sent.
 */
package com.quadetix.app.ui.edit;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VideoUploadSaveRunnable implements Runnable {
    final UploadVideoActivity activity;
    final UploadResult result;

    VideoUploadSaveRunnable(UploadVideoActivity activity, UploadResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            // result.getData() must be JSON text. optString gives an empty string for a missing
            // video_id or video_unique.
            JSONObject json = new JSONObject(result.getData());
            Map<String, String> map = new HashMap<String, String>();
            map.put("", "136");
            map.put("uid", "" + activity.uid);
            map.put("leshi_id", json.optString("video_id"));
            map.put("video_name", activity.title);
            map.put("video_unique",
                    json.optString("video_unique"));
            map.put("", System.currentTimeMillis() + "");
            String url = ServerRequest.getUrl(ServerRequest.UrlType.upload_save_video);

            ServerRequest.sendJsonRequest(activity, map, url, activity, null);
        } catch (JSONException e) {
            // On a parse error nothing is sent, so the activity gets no callback for this save.
            e.printStackTrace();
        }
    }
}
