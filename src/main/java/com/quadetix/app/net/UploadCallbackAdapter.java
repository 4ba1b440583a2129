/*
 * Routes HttpClient results for one upload back to Uploader, which passes them to the
 * UploadListener: a failure becomes error code -1 and a body is passed on as success.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Request;

import java.io.IOException;

class UploadCallbackAdapter implements HttpCallback {
    final Uploader owner;
    final UploadListener listener;

    UploadCallbackAdapter(Uploader owner, UploadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.notifyFailure(listener, e);
    }

    @Override
    public void onSuccess(String response) {
        owner.deliverResponse(listener, response, false);
    }
}
