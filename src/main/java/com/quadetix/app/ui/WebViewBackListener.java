/*
 * Click handler that sends a tap on the web view screen's back control through the activity's back
 * handling.
 */
package com.quadetix.app.ui;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
