/*
 * Closes the profile screen with finish directly, so the activity's back handling is not run.
 */
package com.quadetix.app.ui;

import android.view.View;

class EditPersonalCloseListener implements View.OnClickListener {
    final EditPersonalActivity activity;

    EditPersonalCloseListener(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
