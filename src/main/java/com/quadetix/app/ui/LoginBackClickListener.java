/*
 * Sends a click on the back view to the activity's onBackPressed, so it behaves like the system
 * back key.
 */
package com.quadetix.app.ui;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
