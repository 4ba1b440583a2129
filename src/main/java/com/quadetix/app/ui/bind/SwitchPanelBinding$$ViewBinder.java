/*
 * Finds the required content view group of a SwitchPanelBinding in the source, failing if it is
 * absent, and clears it again on unbind.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class SwitchPanelBinding$$ViewBinder<T extends SwitchPanelBinding> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mContent = null;
  }
}
