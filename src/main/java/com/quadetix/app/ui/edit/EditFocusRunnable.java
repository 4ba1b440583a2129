/*
 * Gives a tapped row's EditText focus when run. It records that row's index in the activity and
 * puts the cursor at the end of the text.
 */
package com.quadetix.app.ui.edit;

import android.widget.EditText;

class EditFocusRunnable implements Runnable {
    final EditTouchListener parent;
    final EditText text;

    EditFocusRunnable(EditTouchListener parent, EditText text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        // The field's tag must hold an Integer row index; a tag of any other type makes this cast
        // fail.
        parent.activity.selectedIndex = (Integer) text.getTag();
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        text.setSelection(text.getText().length());
    }
}
