/*
 * Handles the page's "goback" call by asking the host to finish or go back, then replies to the
 * page with null.
 */
package com.quadetix.app.ui.bridge;

import com.quadetix.app.ui.WebViewHost;

class GoBackHandler extends WebViewJavascriptBridge.BaseHandler {
	public static final String NAME = "goback";
	private WebViewHost activity;

	public GoBackHandler(WebViewHost activity) {
		this.name = NAME;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		// Only a Boolean true payload asks to go back home; null, false or any other type counts
		// as false.
		boolean requestBackHome = (data instanceof Boolean) && ((Boolean)data).booleanValue();
		activity.finishOrBack(requestBackHome);
		callback.onCallback(null);
	}
}
