/*
 * WebChromeClient that keeps its SuperWebView; it overrides no callbacks, so the default behaviour
 * applies.
 */
package com.quadetix.app.ui.view;

import android.webkit.WebChromeClient;

public class SuperChromeClient extends WebChromeClient{

    final SuperWebView webView;

    public SuperChromeClient(final SuperWebView webView) {
        super();
        this.webView = webView;
    }


}
