package com.quadetix.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click that saves the profile edits, so repeat taps within the debounce
 * window are dropped.
 */
class EditPersonalSaveClickListener extends DebouncingOnClickListener {
    final EditPersonalActivity$$ViewBinder binder;
    final EditPersonalActivity activity;

    EditPersonalSaveClickListener(EditPersonalActivity$$ViewBinder binder, EditPersonalActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onSaveModify();
    }
}
