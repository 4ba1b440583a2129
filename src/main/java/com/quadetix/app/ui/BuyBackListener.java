/*
 * Click handler that sends a tap on the buy screen's back control through the activity's back
 * handling.
 */
package com.quadetix.app.ui;

import android.view.View;

class BuyBackListener implements View.OnClickListener {
    final BuyActivity activity;

    BuyBackListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
