/*
 * Gives focus to the comment screen's text field, reaching the activity through the load task that
 * posts it.
 */
package com.quadetix.app.ui;

class CommentFocusRunnable implements Runnable {
    final CommentLoadTask task;

    CommentFocusRunnable(CommentLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.editText.requestFocus();
    }
}
