/*
 * Hands a response body to the adapter's HttpCallback on the main thread, where CallbackAdapter
 * posts it.
 */
package com.quadetix.app.net;

class SuccessRunnable implements Runnable {
    final CallbackAdapter owner;
    final String body;

    SuccessRunnable(CallbackAdapter owner, String body) {
        this.owner = owner;
        this.body = body;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(body);
    }
}
