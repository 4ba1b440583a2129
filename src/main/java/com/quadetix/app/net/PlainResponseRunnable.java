package com.quadetix.app.net;

/**
 * Hands the raw body to callback2 on the main thread.
 */
class PlainResponseRunnable implements Runnable {
    final PlainRequest owner;
    final String body;

    PlainResponseRunnable(PlainRequest owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    public @Override
    void run() {
        owner.callback2.onData(body);
    }
}
