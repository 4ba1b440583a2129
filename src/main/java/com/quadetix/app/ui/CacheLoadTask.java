/*
 * Loads the shared emoji set off the main thread for the web view screen, passing the manager the
 * application context rather than the activity.
 */
package com.quadetix.app.ui;

import android.os.AsyncTask;

import com.quadetix.app.ui.view.EmojiManager;

class CacheLoadTask extends AsyncTask<Void, Void, Void> {
    final WebViewActivity activity;

    CacheLoadTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        EmojiManager.getInstance().load(activity.getApplicationContext());
        return null;
    }
}
