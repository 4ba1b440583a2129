/*
 * Posted to the UI thread by LoginCountdownTask; sends the what-0 message that CountdownHandler
 * turns into one countdown step.
 */
package com.quadetix.app.ui;

class CountdownTickRunnable implements Runnable {
    final LoginCountdownTask task;
    CountdownTickRunnable(LoginCountdownTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.uiHandler.sendEmptyMessage(0);
    }
}
