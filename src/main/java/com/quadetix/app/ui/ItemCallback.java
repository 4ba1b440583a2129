/*
 * Receives a result object together with the list position it belongs to.
 */
package com.quadetix.app.ui;

public interface ItemCallback {
    void onResult(Object result, int position);
}
