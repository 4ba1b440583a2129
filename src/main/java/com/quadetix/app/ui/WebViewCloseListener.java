package com.quadetix.app.ui;

import android.view.View;

/**
 * Despite its name, this click opens the share dialog.
 */
class WebViewCloseListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
