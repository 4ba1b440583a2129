package com.quadetix.app.net;

/**
 * Callers get either onData or onError; the Throwable may be null.
 */
public interface DataCallback {
    void onData(Object data);
    void onError(String error, Throwable e);
}
