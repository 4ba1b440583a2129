/*
 * Debounced click handler created by BuyActivity's view binder; each accepted click calls
 * startPayAli on the bound activity, and ButterKnife's debouncing drops rapid repeat clicks.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyAliPayClickListener extends DebouncingOnClickListener {
  final BuyActivity$$ViewBinder binder;
  final BuyActivity activity;
  BuyAliPayClickListener(BuyActivity$$ViewBinder binder, BuyActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  @Override public void doClick(View view) {
    activity.startPayAli();
  }
}
