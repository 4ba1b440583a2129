/*
 * Receives one HTTP outcome on the main thread, either the body text or a failure.
 */
package com.quadetix.app.net;

import com.squareup.okhttp.Request;

import java.io.IOException;

public interface HttpCallback {
    void onSuccess(String body);
    void onFailure(Request request, IOException e);
}
