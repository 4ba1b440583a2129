/*
 * Hides the emoji panel on any touch of the watched view while the panel is shown. It returns
 * false so the view still handles the touch itself.
 */
package com.quadetix.app.ui;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {
    final CommentActivity activity;

    CommentTouchListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.faceShown) {
            activity.setFaceVisible(false);
            activity.faceShown = false;
        }
        return false;
    }
}
