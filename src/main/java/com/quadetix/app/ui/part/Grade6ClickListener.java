/*
 * Debounced click handler, built on ButterKnife's listener base, that forwards a click on its
 * target view to click_grade6 on the grade-choosing fragment it was built with.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Grade6ClickListener extends DebouncingOnClickListener {
    final ChooseGradeFragment$$ViewBinder binder;
    final ChooseGradeFragment fragment;

    Grade6ClickListener(final ChooseGradeFragment$$ViewBinder binder, final ChooseGradeFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View target) {
        this.fragment.click_grade6();
    }
}
