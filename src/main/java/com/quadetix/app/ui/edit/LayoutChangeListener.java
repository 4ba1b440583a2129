package com.quadetix.app.ui.edit;

import android.view.View;

/**
 * When the list shrinks (the soft keyboard opened), scrolls the item being edited back into view.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
    final NewEditActivity activity;

    LayoutChangeListener(NewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a shrinking bottom triggers this. A negative selectedIndex means nothing is being
        // edited.
        if (bottom < oldBottom && activity.selectedIndex >= 0) {
            activity.listView.setSelection(activity.selectedIndex);
        }
    }
}
