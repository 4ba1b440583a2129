/*
 * Forwards a view click to the binding's onClick. The ButterKnife base class calls doClick only
 * when no other debounced click has just been handled.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DebouncedClickListener extends DebouncingOnClickListener {
  final SimpleEntityBinding$$ViewBinder viewBinder;
  final SimpleEntityBinding binding;

  DebouncedClickListener(SimpleEntityBinding$$ViewBinder viewBinder,
                                final SimpleEntityBinding binding) {
    this.viewBinder = viewBinder;
    this.binding = binding;
  }

  @Override
  public void doClick(View view) {
    binding.onClick();
  }
}
