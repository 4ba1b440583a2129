/*
 * Relays the outcome of the login screen started by UserLoginHandler to the page's response
 * callback. It sends the result string on success, -2 on failure and -1 on cancel; the error code
 * and message are not forwarded.
 */
package com.quadetix.app.ui.bridge;

import android.os.Bundle;

import com.quadetix.app.ui.ActivityResultCallback;

class UserLoginCallback implements ActivityResultCallback {
    final UserLoginHandler handler;
    final WebViewJavascriptBridge.ResponseCallback callback;
    UserLoginCallback(UserLoginHandler handler, WebViewJavascriptBridge.ResponseCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public boolean accept(Bundle result) {
        // accept always returns true. If the Bundle has no result key, null is passed on.
        this.callback.onCallback(result.getString("result"));
        return true;
    }

    @Override
    public void failed(int errorCode, String error) {
        this.callback.onCallback(-2);
    }

    @Override
    public void cancel() {
        this.callback.onCallback(-1);
    }
}
