/*
 * Submits the login form from the soft keyboard by calling attemptLogin.
 */
package com.quadetix.app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quadetix.app.R;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;
    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // R.id.login is the custom editor action; IME_NULL is what an enter key press delivers.
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.attemptLogin();
            return true;
        }
        // Any other action id returns false, so the default editor handling still applies.
        return false;
    }
}
