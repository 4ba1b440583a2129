package com.quadetix.app.net;

import java.io.IOException;

/**
 * Reports a network failure for a JsonRequest, then marks it finished.
 */
class JsonFailureRunnable implements Runnable {
    final JsonRequest owner;
    final IOException error;

    JsonFailureRunnable(JsonRequest owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    public @Override
    void run() {
        try {
            owner.callback.onError2("Load data from Server with  '" + owner.url + "' failed.", error);
        } finally {
            // Cleared in finally so the request is no longer pending even if the callback throws.
            owner.callback = null;

            if (owner.listener != null) {
                owner.listener.onFinished(owner);
            }
        }
    }
}
