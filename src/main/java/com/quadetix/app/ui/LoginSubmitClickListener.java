/*
 * Runs the same attemptLogin path as the keyboard action whenever the submit view is clicked.
 */
package com.quadetix.app.ui;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.attemptLogin();
    }
}
