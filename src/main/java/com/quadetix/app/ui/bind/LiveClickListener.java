/*
 * Forwards a click on a teacher detail entry to the binding's action listener with its item and
 * the "live" action key.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

class LiveClickListener implements View.OnClickListener {
    final TeacherDetailEntityBinding binding;

    LiveClickListener(TeacherDetailEntityBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        binding.actionListener.onAction(binding.item, "live");
    }
}
