package com.quadetix.app.api;

/**
 * The outcome of a request: a result, or the operation that failed and why.
 */
public interface ApiCallback {
    /**
     * result is untyped; the receiver casts it to whatever the request produces.
     */
    void onSuccess(Object result);

    void onFailure(String op, Throwable throwable);
}
