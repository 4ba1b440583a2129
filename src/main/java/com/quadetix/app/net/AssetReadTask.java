/*
 * Reads one JSON asset on the thread that runs it, which AssetRequest arranges to be the main
 * thread, and reports the result to a DataCallback.
 */
package com.quadetix.app.net;

import java.io.InputStream;

import org.json.JSONObject;

class AssetReadTask implements Runnable {
    final AssetRequest owner;
    final DataCallback callback;

    AssetReadTask(AssetRequest owner, DataCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void run() {
        // A missing file, bad JSON or an exception thrown by onData all end in onError.
        try (InputStream input = owner.assetManager.open(owner.fileName)) {
            callback.onData(new JSONObject(owner.readStream(input)));
        } catch (Exception e) {
            callback.onError("Load data from assets with '" + owner.fileName + "' failed.", e);
        } finally {
            // Cleared after either outcome, so isPending turns false.
            owner.loading = false;
        }
    }
}
