/*
 * Hears when a request starts a fetch and when it finishes.
 */
package com.quadetix.app.net;

public interface RequestListener {
    public void onStarted(BaseRequest req);

    public void onFinished(BaseRequest req);
}
