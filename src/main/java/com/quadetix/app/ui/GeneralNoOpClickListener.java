/*
 * Click listener whose handler does nothing; once set with setOnClickListener, the view is marked
 * clickable and taps are consumed without effect.
 */
package com.quadetix.app.ui;

import android.view.View;

class GeneralNoOpClickListener implements View.OnClickListener {
    final GeneralActivity activity;
    GeneralNoOpClickListener(GeneralActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
    }
}
