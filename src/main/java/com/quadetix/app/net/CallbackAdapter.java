/*
 * Adapts OkHttp's background-thread callbacks to an HttpCallback, reposting each outcome onto
 * HttpClient's main-thread Handler through SuccessRunnable or FailureRunnable.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class CallbackAdapter implements Callback {
    HttpCallback callback;

    public CallbackAdapter(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        HttpClient.mainHandler.post(new FailureRunnable(this, request, e));
    }

    @Override
    public void onResponse(Response response) {
        String res = null;
        // A body that can't be read becomes a failure and res stays null, so only one of the two
        // runnables is posted.
        try {
            res = response.body().string();
        } catch (Exception ex) {
            IOException e = new IOException(ex);
            onFailure(response.request(), e);
        }

        if (res != null) {
            HttpClient.mainHandler.post(new SuccessRunnable(this, res));
        }
    }
}
