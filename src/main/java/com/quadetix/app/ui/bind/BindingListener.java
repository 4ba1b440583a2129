package com.quadetix.app.ui.bind;

/**
 * Told when a reference binding is bound.
 */
public interface BindingListener {
  public void onBound(ReferenceBinding binding);
}
