/*
 * Handles the page's "result" call by copying its map into a Bundle of strings, passing that to
 * the host as result extras, and replying null.
 */
package com.quadetix.app.ui.bridge;

import android.os.Bundle;

import com.quadetix.app.ui.WebViewHost;

import java.util.Map;

class SetResultHandler extends WebViewJavascriptBridge.BaseHandler {
	public static final String NAME = "result";
	private WebViewHost activity;

	public SetResultHandler(WebViewHost activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		Map map = (Map)data;
		Bundle bundle = new Bundle();
		for (Object entry : map.entrySet()) {
			// Each key and each non-null value must be a String; any other type throws
			// ClassCastException before setResultExtras runs, so no result is set.
			String value = (String)((Map.Entry)entry).getValue();
			bundle.putString((String)((Map.Entry)entry).getKey(), value);
		}
		activity.setResultExtras(bundle);
		callback.onCallback(null);
	}
}
