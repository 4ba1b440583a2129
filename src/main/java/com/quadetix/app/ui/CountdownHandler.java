/*
 * Drives the login screen's resend-code countdown on the main thread. Each message with what 0
 * shows the current count on the send-code view and lowers the counter by one. Once the counter
 * falls below zero, it stops the timer and restores the send button.
 */
package com.quadetix.app.ui;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final LoginActivity activity;
    CountdownHandler(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Post-decrement shows the current value, then lowers it. Starting from 60, the
                // tick that shows 0 leaves -1, so the reset below runs in that same call and
                // replaces the 0 at once.
                activity.sendCodeView.setText("重新发送..." + activity.countdownSeconds--);
                if (activity.countdownSeconds < 0 && activity.countdownTimer != null) {
                    // Cancel and purge stop the task and empty the timer's queue. Clearing the
                    // field means the next send creates a fresh Timer, and the counter returns to
                    // 60 for that run.
                    activity.countdownTimer.cancel();
                    activity.countdownTimer.purge();
                    activity.countdownTimer = null;
                    activity.sendCodeView.setText("发送验证码");
                    activity.sendCodeView.setClickable(true);
                    activity.countdownSeconds = 60;
                }
                break;
            default:
                break;
        }
    }
}
