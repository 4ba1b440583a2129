/*
 * Opens GeneralActivity's switch panel on every click, whichever view is passed in.
 */
package com.quadetix.app.ui;

import android.view.View;

class GeneralMenuClickListener implements View.OnClickListener {
    final GeneralActivity activity;
    GeneralMenuClickListener(GeneralActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.showSwitchPanel();
    }
}
