package com.quadetix.app.ui.bind;

/**
 * Told when a reference binding is clicked.
 */
public interface BindingListener {
  public void onReferenceClick(ReferenceBinding binding);
}
