/*
 * Relays a debounced click on its view to click_grade4 of the ChooseGradeFragment passed to the
 * constructor.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Grade4ClickListener extends DebouncingOnClickListener {
  final ChooseGradeFragment$$ViewBinder binder;
  final ChooseGradeFragment fragment;

  Grade4ClickListener(ChooseGradeFragment$$ViewBinder binder, ChooseGradeFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Only clicks that the debouncing base class allows arrive here.
   */
  @Override public void doClick(View view) {
    fragment.click_grade4();
  }
}
