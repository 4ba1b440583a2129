/*
 * Gives an EditText focus, making it focusable in touch mode first, and places the cursor after
 * its last character. Unlike EditFocusRunnable, it leaves the activity's selected index unchanged.
 */
package com.quadetix.app.ui.edit;

import android.widget.EditText;

class SelectTextRunnable implements Runnable {
    final NewEditActivity activity;
    final EditText text;

    SelectTextRunnable(NewEditActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        text.setSelection(text.getText().length());
    }
}
