/*
 * Reloads the page on click; the null check makes the click do nothing while the activity has no
 * web view.
 */
package com.quadetix.app.ui;

import android.view.View;

class WebViewReloadListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
