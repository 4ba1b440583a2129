/*
 * Timer task that runs on the Timer's own thread and posts a CountdownTickRunnable, so the
 * countdown step reaches the UI thread.
 */
package com.quadetix.app.ui;

import java.util.TimerTask;

class LoginCountdownTask extends TimerTask {
    final LoginActivity activity;
    LoginCountdownTask(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
