/*
 * Forwards a click on a teacher detail entry to the binding's action listener with that entry's
 * item and the "trends" action key.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

class TrendsClickListener implements View.OnClickListener {
    final TeacherDetailEntityBinding binding;

    TrendsClickListener(TeacherDetailEntityBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        binding.actionListener.onAction(binding.item, "trends");
    }
}
