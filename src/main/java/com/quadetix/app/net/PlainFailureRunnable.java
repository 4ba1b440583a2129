package com.quadetix.app.net;

/**
 * Hands a PlainRequest's error to dataCallback on the main thread.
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

    @Override
    public void run() {
        // dataCallback is read when this runs, not when the runnable is built.
        owner.dataCallback.onError(message, error);
    }
}
