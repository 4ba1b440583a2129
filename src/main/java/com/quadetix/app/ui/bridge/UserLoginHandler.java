/*
 * Handles the userLogin bridge call by starting LoginActivity and answering the page through a
 * UserLoginCallback once that screen returns.
 */
package com.quadetix.app.ui.bridge;

import android.content.Intent;

import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.LoginActivity;

/**
 * 启动用户登入。
 */
class UserLoginHandler extends WebViewJavascriptBridge.BaseHandler{
    public static final String NAME = "userLogin";

    private WebViewHost activity;
    public UserLoginHandler(WebViewHost activity){
        super();
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback responseCallback) {
        Intent intent = new Intent(activity.getContext(), LoginActivity.class);
        // The page's data becomes the courseId extra through toString, so a number 42 becomes the
        // string 42. Null data puts a null extra.
        intent.putExtra("courseId",null == data ? null : data.toString());
        activity.startRequest(intent, new UserLoginCallback(this, responseCallback));
    }
}
