/*
 * Each click moves the comment screen from emoji panel to keyboard or back, deciding by the
 * activity's faceShown flag.
 */
package com.quadetix.app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Switches between the emoji panel and the soft keyboard; faceShown must stay in step with the
 * panel's visibility.
 */
class CommentKeyboardToggleListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentKeyboardToggleListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.faceShown) {
            activity.setFaceVisible(false);

            activity.faceShown = false;
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so it shows the keyboard when it
            // was hidden while the panel was up.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            activity.setFaceVisible(true);
            activity.faceShown = true;
            // Opening the panel resets the page marker to the first page.
            activity.selectPoint(0);
        }
    }
}
