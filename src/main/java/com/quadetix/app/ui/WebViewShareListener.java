/*
 * Holds only the web view activity and calls its showShareDialog on each click, keeping no share
 * data of its own.
 */
package com.quadetix.app.ui;

import android.view.View;

/**
 * This click opens the share dialog.
 */
class WebViewShareListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewShareListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
