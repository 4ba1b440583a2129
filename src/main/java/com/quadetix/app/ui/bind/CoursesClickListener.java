/*
 * Forwards a click on a teacher detail entry to the binding's action listener with that entry's
 * item and the "courses" action key.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

class CoursesClickListener implements View.OnClickListener {
    final TeacherDetailEntityBinding binding;

    CoursesClickListener(TeacherDetailEntityBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        binding.actionListener.onAction(binding.item, "courses");
    }
}
