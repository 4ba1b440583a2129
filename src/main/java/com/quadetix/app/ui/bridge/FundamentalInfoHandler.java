/*
 * Bridge handler registered as Fundamental.Info that answers each call at once with a constant
 * empty string, whatever data the page sends.
 */
package com.quadetix.app.ui.bridge;

import com.quadetix.app.ui.WebViewHost;

class FundamentalInfoHandler extends WebViewJavascriptBridge.BaseHandler{
    public static final String NAME = "Fundamental.Info";

    private WebViewHost activity;
    public FundamentalInfoHandler(WebViewHost activity){
        super();
        this.name = NAME;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Object data, final WebViewJavascriptBridge.ResponseCallback responseCallback) {
        responseCallback.onCallback("");
    }
}
