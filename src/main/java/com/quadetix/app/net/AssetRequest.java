/*
 * Loads fileName from the app's assets as JSON instead of the network, posting the read to the
 * main thread and tracking it with the loading flag.
 */
package com.quadetix.app.net;

import android.content.res.AssetManager;

class AssetRequest extends BaseRequest {
    protected static AssetManager assetManager;
    String fileName;
    boolean loading;

    @Override
    public void fetch(DataCallback callback, String url) {
        loading = true;
        // assetManager and mainHandler are set by BaseRequest.init, which must run first.
        mainHandler.postDelayed(new AssetReadTask(this, callback), 10);

    }

    @Override
    public boolean isPending() {
        return loading;
    }

}
