/*
 * Opens the avatar picker when the profile head is tapped, but only while a user is logged in;
 * otherwise the tap does nothing.
 */
package com.quadetix.app.ui;

import android.view.View;

import com.quadetix.app.auth.UserSession;

class EditPersonalHeadClickListener implements View.OnClickListener {
    final EditPersonalActivity activity;

    EditPersonalHeadClickListener(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.getInstance().isLoggedIn()) {
            activity.pickImage();
        }
    }
}
