/*
 * Prepares the comment screen's emoji picker. It loads emojis in the background only if the shared
 * manager has none yet. It then builds the picker on the main thread and requests focus 200 ms
 * later.
 */
package com.quadetix.app.ui;

import android.os.AsyncTask;
import android.os.Handler;

import com.quadetix.app.ui.view.EmojiManager;

class CommentLoadTask extends AsyncTask<Void, Void, Void> {
    final CommentActivity activity;

    CommentLoadTask(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (EmojiManager.getInstance().emojis == null || EmojiManager.getInstance().emojis.size() < 1) {
            EmojiManager.getInstance().load(activity.getApplicationContext());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.initEmoticons();
        // onPostExecute runs on the main thread, so this Handler posts to the main looper.
        new Handler().postDelayed(new CommentFocusRunnable(this), 200);
    }
}
