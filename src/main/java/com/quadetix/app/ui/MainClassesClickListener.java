/*
 * Debounced click handler created by MainActivity's view binder; each accepted click calls
 * showClasses on the bound activity, and ButterKnife drops rapid repeat clicks.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainClassesClickListener extends DebouncingOnClickListener {
  final MainActivity$$ViewBinder binder;
  final MainActivity activity;
  MainClassesClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override public void doClick(View view) {
    activity.showClasses();
  }
}
