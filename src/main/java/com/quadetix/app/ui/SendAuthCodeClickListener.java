/*
 * Handles a tap on the send-code view. After checking the phone number it disables the button,
 * requests an auth code asynchronously and starts the countdown that later re-enables it.
 */
package com.quadetix.app.ui;

import android.view.View;
import android.widget.Toast;

import com.quadetix.app.R;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;

import java.util.Timer;

class SendAuthCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;
    final DataCallback callback;
    SendAuthCodeClickListener(LoginActivity activity, DataCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        // An invalid number only shows a toast; the button, timer and request are left untouched.
        if (!LoginActivity.isValidPhone(activity.phoneInput.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
        } else {
            // The timer is set on the activity before startCountdown runs; CountdownHandler later
            // cancels this same timer and clears the field.
            activity.countdownTimer = new Timer();
            // The button stays unclickable until CountdownHandler restores it, which blocks a
            // second send during the countdown.
            activity.sendCodeView.setClickable(false);
            // The reply arrives later through the callback, and the countdown starts right away
            // without waiting for it.
            BaseRequest.fetch(activity.getString(R.string.url_send_auth_code, activity.phoneInput.getText()), callback);
            activity.startCountdown();
        }
    }
}
