/*
 * Hides the activity's face panel on each touch of an edit field, then hands the field to
 * EditFocusRunnable half a second later.
 */
package com.quadetix.app.ui.edit;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EditTouchListener implements View.OnTouchListener {

    final NewEditActivity activity;

    EditTouchListener(NewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.facePanel.setVisibility(View.GONE);
        EditText et = (EditText) v;
        if (et != null) {
            // A Handler created with no looper argument uses the current thread's looper, which is
            // the thread that delivers touch events.
            Handler h = new Handler();
            h.postDelayed(new EditFocusRunnable(this, et), 500);
        }

        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }
}
