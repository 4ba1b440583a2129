package com.quadetix.app.net;

/**
 * Hands a PlainRequest's error to callback2 on the main thread.
 */
class PlainFailureRunnable implements Runnable {
    final PlainRequest owner;
    final String message;
    final Throwable error;

    PlainFailureRunnable(PlainRequest owner, String message, Throwable error) {
        this.owner = owner;
        this.message = message;
        this.error = error;
    }

    public @Override
    void run() {
        owner.callback2.onError2(message, error);
    }
}
