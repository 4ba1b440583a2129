package com.quadetix.app.ui.bridge;

import com.quadetix.app.ui.BaseActivity;
import com.quadetix.app.user.UserManager;

import org.json.JSONObject;

/**
 * 取得用户信息。
 */
class UserGetHandler extends WebViewJavascriptBridge.BaseHandler{
    public static final String NAME = "userGet";

    private BaseActivity activity;
    public UserGetHandler(BaseActivity activity){
        super();
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback responseCallback) {
        JSONObject userinfo = new JSONObject();
        responseCallback.onCallback(UserManager.getInstance().getUserInfo());
    }
}
