/*
 * Fallback bridge handler named "Default" that logs a call whose handler name has no registered
 * handler and, if a callback is given, answers it with error code 1 and the same message.
 */
package com.quadetix.app.ui.bridge;

import android.util.Log;

class LogHandler extends WebViewJavascriptBridge.BaseHandler {

	private String mMissedHandlerName;

	public LogHandler() {
		this.name = "Default";
	}

	@Override
	public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
		Log.e("MessageHandler", "no handler implementation for " + mMissedHandlerName);
		if(callback != null) {
			WebViewJavascriptBridge.Error error = new WebViewJavascriptBridge.Error();
			error.errCode = 1;
			error.message = "no handler implementation for " + mMissedHandlerName;
			callback.onCallback(error);
		}
	}

	/**
	 * Set this before handleMessage runs, or both the log line and the error message read "null".
	 */
	public void setMissedHandlerName(String mMissedHandlerName) {
		this.mMissedHandlerName = mMissedHandlerName;
	}
}
