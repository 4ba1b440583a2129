/*
 * Receives the outcome of an activity started through WebViewHost.startRequest; WebViewActivity
 * reloads its page when accept returns true.
 */
package com.quadetix.app.ui;

import android.os.Bundle;

public interface ActivityResultCallback {
    boolean accept(Bundle data);
    void cancel();
    void failed(int code, String message);
}
