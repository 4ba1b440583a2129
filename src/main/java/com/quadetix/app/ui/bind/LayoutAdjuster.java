/*
 * Lets a container resize a binding's view and report whether it changed anything.
 */
package com.quadetix.app.ui.bind;

public interface LayoutAdjuster<B extends ItemBinding> {

  boolean adjustSize(B binding, int position);

}
