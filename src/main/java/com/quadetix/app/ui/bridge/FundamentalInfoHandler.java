package com.quadetix.app.ui.bridge;

import com.quadetix.app.ui.BaseActivity;

class FundamentalInfoHandler extends WebViewJavascriptBridge.BaseHandler{
    public static final String NAME = "Fundamental.Info";

    private BaseActivity activity;
    public FundamentalInfoHandler(BaseActivity activity){
        super();
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback responseCallback) {
        responseCallback.onCallback("");
    }
}
