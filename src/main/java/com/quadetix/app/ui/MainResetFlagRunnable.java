/*
 * Clears MainActivity's quitPending flag when run, so any later check sees no pending quit.
 */
package com.quadetix.app.ui;

class MainResetFlagRunnable implements Runnable {
    final MainActivity activity;
    MainResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.quitPending = false;
    }
}
