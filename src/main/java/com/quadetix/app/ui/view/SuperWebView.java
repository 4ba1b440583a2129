/*
 * WebView that carries a JavaScript bridge and optional loading and error views, which
 * SuperWebViewClient shows and hides as pages start, finish or fail. setupWebView must run before
 * loadPage, because it creates the bridge that loadPage and the client callbacks use. It also
 * turns on JavaScript and DOM storage, sets the viewport and a no-cache mode, installs the web and
 * chrome clients, and registers the host's handlers on the bridge. A minimum height can be
 * enforced at measure time.
 */
package com.quadetix.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.bridge.LogicHandlers;
import com.quadetix.app.ui.bridge.WebViewJavascriptBridge;

public class SuperWebView extends WebView {

    /**
     * Package-private so SuperWebViewClient can read them directly; either may stay null.
     */
    View loadingView;
    View loadErrorView;

    /**
     * Null until setupWebView runs and again after destroy; the client callbacks check for null
     * before using it.
     */
    WebViewJavascriptBridge bridge;

    public SuperWebView(Context context) {
        super(context);
    }

    public SuperWebView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public SuperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadPage(String url){
        // The bridge is called before loadUrl, so this throws NullPointerException if setupWebView
        // has not run.
        bridge.determineInjectJavascriptBridge(this, url);
        loadUrl(url);
    }



    @Override
    public void destroy() {
        // Clearing the bridge first makes any client callbacks during teardown skip their bridge
        // calls.
        bridge = null;
        super.destroy();
    }

    public WebViewJavascriptBridge getBridge() {
        return bridge;
    }

    public View getLoadErrorView() {
        return loadErrorView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * 0 or less means no minimum is enforced.
     */
    private int minHeight;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only raises the height and keeps the measured width. Example: minHeight 500 with a
        // measured height of 300 gives 500, while a measured 600 stays 600.
        if(minHeight > 0) {
            int height = getMeasuredHeight();
            if(height < minHeight) {
                int width = getMeasuredWidth();
                setMeasuredDimension(width, minHeight);
            }

        }
    }

    public void setLoadErrorView(View loadErrorView) {
        this.loadErrorView = loadErrorView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setupWebView(WebViewHost webViewHost) {
        //基本设置
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets script open windows through window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE loads every resource from the network and ignores the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);

        // Both clients get this view so they can reach its bridge and status views; they are
        // installed before the bridge exists, and their null checks cover that gap.
        setWebViewClient(new SuperWebViewClient(this));
        setWebChromeClient(new SuperChromeClient(this));

        //先初始化bridge在添加设置
        bridge = new WebViewJavascriptBridge(this);

        //添加设置
        LogicHandlers.install(bridge,webViewHost);


    }
}
