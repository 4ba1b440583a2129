/*
 * Gets the server's reply text, or -1 from Uploader when the request failed.
 */
package com.quadetix.app.net;

public interface UploadListener {
    void onSuccess(String data);
    void onError(int code);
}
