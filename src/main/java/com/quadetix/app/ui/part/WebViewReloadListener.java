/*
 * Click handler that reloads the web view fragment's web view, and does nothing while that view is
 * null.
 */
package com.quadetix.app.ui.part;

import android.view.View;

class WebViewReloadListener implements View.OnClickListener {
    final WebViewFragment fragment;

    WebViewReloadListener(final WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if(this.fragment.webView != null) {
            this.fragment.webView.reload();
        }
    }
}
