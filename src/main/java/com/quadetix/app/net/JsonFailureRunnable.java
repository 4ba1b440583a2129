/*
 * Delivers a JsonRequest failure on the main thread, then ends the request: callback is cleared,
 * which makes isPending false, and the listener hears onFinished.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Request;

import java.io.IOException;

class JsonFailureRunnable implements Runnable {
    final JsonRequest owner;
    final Request request;
    final IOException error;

    JsonFailureRunnable(JsonRequest owner, Request request, IOException error) {
        this.owner = owner;
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        // A call that a newer fetch cancelled or replaced reports nothing.
        if (request.tag() != owner.request) {
            return;
        }
        try {
            owner.callback.onError("Load data from Server with  '" + owner.url + "' failed.", error);
        } finally {
            // Done in finally so the request ends even if onError throws.
            owner.callback = null;

            if (owner.listener != null) {
                owner.listener.onFinished(owner);
            }
        }
    }
}
