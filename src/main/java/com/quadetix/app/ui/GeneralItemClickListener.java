/*
 * Adapts a ClickAction to View.OnClickListener: each tap calls the action's perform, and the
 * clicked view is ignored.
 */
package com.quadetix.app.ui;

import android.view.View;

class GeneralItemClickListener implements View.OnClickListener {
    final GeneralActivity activity;
    final ClickAction action;
    GeneralItemClickListener(GeneralActivity activity, ClickAction action) {
        this.activity = activity;
        this.action = action;
    }
    @Override
    public void onClick(View view) {
        action.perform();
    }
}
