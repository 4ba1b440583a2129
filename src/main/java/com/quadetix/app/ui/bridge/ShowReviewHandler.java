/*
 * Handles the page's "userShowReview" call by opening CommentActivity and passing the "result"
 * string it returns back to the page.
 */
package com.quadetix.app.ui.bridge;

import android.content.Intent;
import android.os.Bundle;

import com.quadetix.app.ui.ActivityResultCallback;
import com.quadetix.app.ui.CommentActivity;
import com.quadetix.app.ui.WebViewHost;

class ShowReviewHandler extends WebViewJavascriptBridge.BaseHandler {
	public static final String NAME = "userShowReview";
	private WebViewHost activity;

	public ShowReviewHandler(WebViewHost activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback callback) {
		Intent intent = new Intent(activity.getContext(), CommentActivity.class);
		activity.startRequest(intent, new ActivityResultCallback() {
			@Override
			public void failed(int code, String message) {}

			@Override
			public boolean accept(Bundle data) {
				// The page gets a reply only when "result" is non-empty; if it is null or empty,
				// or the activity is cancelled or fails, the callback is never called.
				String str = data.getString("result");
				if(str != null && !str.isEmpty())
					callback.onCallback(str);
				return false;
			}

			@Override
			public void cancel() {}
		});
	}
}
