/*
 * Carries an OkHttp failure onto the main thread and passes the request and exception unchanged to
 * the adapter's HttpCallback, once CallbackAdapter has posted it through HttpClient's Handler.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Request;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final CallbackAdapter owner;
    final Request request;
    final IOException error;

    FailureRunnable(CallbackAdapter owner, Request request, IOException error) {
        this.owner = owner;
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        owner.callback.onFailure(request, error);
    }
}
