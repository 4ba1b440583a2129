package com.quadetix.app.net;

/**
 * Callers get either onData or onError2; the Throwable may be null.
 */
public interface DataCallback {
    void onData(Object data);
    void onError2(String error, Throwable e);
}
