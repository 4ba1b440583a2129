/*
 * Handles the page's "userBuy" call by opening BuyActivity for a course. The page gets the
 * "result" string on success, -1 on cancel and -2 on failure.
 */
package com.quadetix.app.ui.bridge;

import android.content.Intent;
import android.os.Bundle;

import com.quadetix.app.ui.ActivityResultCallback;
import com.quadetix.app.ui.BuyActivity;
import com.quadetix.app.ui.WebViewHost;

class UserBuyHandler extends WebViewJavascriptBridge.BaseHandler {

	public static final String NAME = "userBuy";
	private WebViewHost activity;

	public UserBuyHandler(WebViewHost activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback callback) {
		Intent intent = new Intent(activity.getContext(), BuyActivity.class);
		// The course id is the payload's toString form, and a null payload puts a null extra.
		intent.putExtra("courseId", data != null ? data.toString() : null);
		activity.startRequest(intent, new ActivityResultCallback() {
			@Override
			public void failed(int code, String message) {
				callback.onCallback(-2);
			}

			@Override
			public boolean accept(Bundle data) {
				callback.onCallback(data.getString("result"));
				return true;
			}

			@Override
			public void cancel() {
				callback.onCallback(-1);
			}
		});
	}
}
