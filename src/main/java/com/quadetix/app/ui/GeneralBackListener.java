/*
 * Click handler that sends a tap on the general screen's back control through the activity's back
 * handling.
 */
package com.quadetix.app.ui;

import android.view.View;

class GeneralBackListener implements View.OnClickListener {
    final GeneralActivity activity;

    GeneralBackListener(GeneralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
