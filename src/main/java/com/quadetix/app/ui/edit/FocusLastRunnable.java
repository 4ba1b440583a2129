/*
 * Moves focus to the content EditText inside the list view's last child and records that child's
 * index as the activity's selected index.
 */
package com.quadetix.app.ui.edit;

import android.view.View;
import android.widget.EditText;

import com.quadetix.app.R;

class FocusLastRunnable implements Runnable {
    final NewEditActivity activity;

    FocusLastRunnable(NewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getChildCount counts only the child views currently attached, so this is the last row on
        // screen. The list must have at least one child, or the lookup below fails.
        activity.selectedIndex = activity.listView.getChildCount() - 1;
        View frame = activity.listView
                .getChildAt(activity.listView
                        .getChildCount() - 1);
        EditText et = (EditText) frame.findViewById(R.id.iet_content);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }
}
