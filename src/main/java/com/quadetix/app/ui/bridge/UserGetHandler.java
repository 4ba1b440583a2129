/*
 * Handles the userGet bridge call by replying at once with the current user from the UserSession
 * singleton, ignoring the data the page sends.
 */
package com.quadetix.app.ui.bridge;

import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.auth.UserSession;

/**
 * 取得用户信息。
 */
class UserGetHandler extends WebViewJavascriptBridge.BaseHandler{
    public static final String NAME = "userGet";

    private WebViewHost activity;
    public UserGetHandler(WebViewHost activity){
        super();
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback responseCallback) {
        responseCallback.onCallback(UserSession.getInstance().getUser());
    }
}
