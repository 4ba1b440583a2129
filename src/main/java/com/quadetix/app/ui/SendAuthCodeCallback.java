/*
 * Handles the reply to the send-auth-code request. On success it moves focus to the auth-code
 * field and shows a success toast; on error it shows a failure toast. The countdown started at
 * send time keeps running in both cases.
 */
package com.quadetix.app.ui;

import android.widget.Toast;

import com.quadetix.app.R;
import com.quadetix.app.net.DataCallback;

class SendAuthCodeCallback implements DataCallback {
    final LoginActivity activity;
    SendAuthCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onData(Object data) {
        activity.authCodeInput.requestFocus();
        Toast.makeText(activity, activity.getString(R.string.success_send_auth_code), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message, Throwable error) {
        Toast.makeText(activity, activity.getString(R.string.failed_send_auth_code), Toast.LENGTH_SHORT).show();
    }
}
