/*
 * Sends the app's HTTP POST requests through one shared asynchronous client. These are either
 * JSON-style requests built from string maps, or multipart form requests that can carry files.
 * getUrl maps each UrlType to its endpoint under the base address. Callers pass a ResponseCallback
 * plus a tag, which reaches the response handlers. Headers live on the shared client, so the form
 * sender clears them before posting.
 */
package com.quadetix.app.ui.edit;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Map;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class ServerRequest {

	private static AsyncHttpClient client = new AsyncHttpClient();

	private static String baseUrl = "http://www.videoapp.example";
	
	public static String getUrl(UrlType type) {
		// A null or unlisted type leaves the empty string.
		String url = "";
		if (UrlType.upload_init_video.equals(type)) {
			url = baseUrl + "/mapi/v100/?rd=135";
		} else if (UrlType.upload_save_video.equals(type)) {
			url = baseUrl + "/mapi/v100/?rd=136";
		} else if (UrlType.upload_init_image.equals(type)) {
			url = baseUrl + "/mapi/v100/?rd=105";
		} else if (UrlType.send_edit.equals(type)) {
			url = baseUrl + "/mapi/v100/?rd=144";
		} else if (UrlType.edit_group_item.equals(type)) {
			url = baseUrl + "/mapi/v100/?rd=127";
		}
		return url;
	}

	public static void sendJsonRequest(Context context, Map<String, String> map, String url, ResponseCallback callback, Object tag) {
		try {
			// onStart runs before the request is built; any exception while building or posting is
			// printed, not thrown.
			callback.onStart(url, tag);
			RequestParams params = new RequestParams(map);
			client.addHeader("charset", "UTF-8");
			client.addHeader("Content-Type", "application/json");
			Log.i("wsc", "request url = " + url + ", params = " + params.toString());
			// JsonResponseHandler receives the callback, URL and tag for the reply.
			client.post(context, url, params, new JsonResponseHandler(callback, url, tag));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void sendFormRequest(Map<String, Object> map, String url, ResponseCallback callback, Object tag) {

		// Unlike in sendJsonRequest, callback may be null here.
		if (callback != null) {
			callback.onStart(url, tag);
		}
		RequestParams params = new RequestParams();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			try {
				Object value = entry.getValue();
				// files are sent as multipart parts, everything else as plain values
				if (value instanceof File) {
					params.put(entry.getKey(), (File) value);
				} else {
					params.put(entry.getKey(), value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.i("wsc", "request url = " + url + ", params = " + params);
		// Drops the JSON headers that sendJsonRequest added to the shared client.
		client.removeAllHeaders();
		client.post(url, params, new ProgressResponseHandler(url, callback, tag));
	}

	public enum UrlType {
		upload_init_video, upload_save_video, upload_init_image, edit_group_item, send_edit
	}

}
