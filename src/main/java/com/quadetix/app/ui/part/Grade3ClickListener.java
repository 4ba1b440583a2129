/*
 * Sends each click that passes DebouncingOnClickListener's filter to
 * ChooseGradeFragment.click_grade3 on the stored fragment.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Grade3ClickListener extends DebouncingOnClickListener {
  final ChooseGradeFragment$$ViewBinder binder;
  final ChooseGradeFragment fragment;

  Grade3ClickListener(ChooseGradeFragment$$ViewBinder binder, ChooseGradeFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Rapid repeat taps are swallowed by the base class before this point.
   */
  @Override public void doClick(View view) {
    fragment.click_grade3();
  }
}
