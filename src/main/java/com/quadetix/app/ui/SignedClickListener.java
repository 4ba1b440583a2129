/*
 * Fetches the lucky data on click only when the activity's goLast is above zero; otherwise the
 * click is ignored.
 */
package com.quadetix.app.ui;

import android.view.View;

class SignedClickListener implements View.OnClickListener {
    final SignedActivity activity;

    SignedClickListener(SignedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.goLast > 0) {
            activity.fetchLuckyData();
        }
    }
}
