/*
 * Routes page events to the SuperWebView's bridge and drives its loading and error views. A
 * started page shows the loading view and hides the error view, a finished page hides the loading
 * view, and an error shows the error view. Start and finish handling runs only while the bridge is
 * set and skips URLs starting with javascript.
 */
package com.quadetix.app.ui.view;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SuperWebViewClient extends WebViewClient{

    final SuperWebView webView;

    public SuperWebViewClient(final SuperWebView webView) {
        super();
        this.webView = webView;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("SuperWebView", "shouldOverrideUrlLoading:"+url);

        if (webView.bridge != null) {
            // The bridge gets the first chance at every URL; true stops the WebView from loading
            // it, otherwise the default decision applies.
            if (webView.bridge.shouldOverrideUrlLoading(view, url)) return true;
        }
        return super.shouldOverrideUrlLoading(view,url);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Automatic image loading is switched back on once a page finishes, if it had been turned
        // off.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }

        // URLs starting with javascript are skipped so script calls are not treated as page loads.
        if(webView.bridge != null && !url.startsWith("javascript")){
            webView.bridge.onPageFinished(view);
            if(webView.loadingView != null){
                webView.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(webView.bridge != null && !url.startsWith("javascript")){
            webView.bridge.onPageStarted(view);
            if(webView.loadingView != null){
                // The error view is hidden only when a loading view exists, since this check sits
                // inside that one.
                webView.loadingView.setVisibility(View.VISIBLE);
                if (webView.loadErrorView != null) {
                    webView.loadErrorView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // Unlike start and finish, the error view is shown here even without a bridge and for any
        // URL.
        if (webView.bridge != null) {
            webView.bridge.onReceiveError(view);
        }

        if (webView.loadErrorView != null) {
            webView.loadErrorView.setVisibility(View.VISIBLE);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
