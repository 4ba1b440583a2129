/*
 * Click listener that finishes the given activity, so a view it is set on works as a back button.
 */
package com.quadetix.app.ui;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity.
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
