/*
 * Handles the page's "open" call by starting a new WebViewActivity for the given URL. The outcome
 * goes back to the page as a map of string extras on success, -1 on cancel and -2 on failure.
 */
package com.quadetix.app.ui.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.ActivityResultCallback;
import com.quadetix.app.ui.WebViewActivity;
import com.quadetix.app.ui.WebViewHost;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class OpenHandler extends WebViewJavascriptBridge.BaseHandler {
	public static final String NAME = "open";
	private WebViewHost activity;

	public OpenHandler(WebViewHost activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback callback) {
		// The payload must be a Map, and its "url" value is read as a String.
		Map map = (Map) data;
		String url = (String)map.get("url");
		ActionRequest r = new ActionRequest(153, -1, url);
		Intent intent = new Intent(activity.getContext(), WebViewActivity.class);
		try {
			// The route goes to the new activity as JSON text under "route"; if serialising it
			// fails, the error is logged and the activity starts without that extra.
			intent.putExtra("route", r.toJson().toString());
		} catch (JSONException e) {
			Log.e(LogicHandlers.TAG + NAME, e.getMessage(), e);
		}

		activity.startRequest(intent, new ActivityResultCallback() {
			@Override
			public void failed(int code, String message) {
				callback.onCallback(-2);
			}

			@Override
			public boolean accept(Bundle result) {
				// Every result extra is copied as a string, and Bundle.getString gives null for a
				// value that is not a String.
				Map data = new HashMap();
				for (String key : result.keySet()) {
					data.put(key, result.getString(key));
				}
				callback.onCallback(data);
				return false;
			}

			@Override
			public void cancel() {
				callback.onCallback(-1);
			}
		});
	}
}
