package com.quadetix.app.net;

/**
 * Hands the raw body to dataCallback on the main thread.
 */
class PlainResponseRunnable implements Runnable {
    final PlainRequest owner;
    final String body;

    PlainResponseRunnable(PlainRequest owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        owner.dataCallback.onData(body);
    }
}
