/*
 * ButterKnife binder for RefreshableFragment: bind finds the required R.id.swiper view in source
 * and stores it in swiper, and unbind clears that field.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class RefreshableFragment$$ViewBinder<T extends RefreshableFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this view, and its message names the swiper
    // field.
    view = finder.findRequiredView(source, R.id.swiper, "field 'swiper'");
    target.swiper = finder.castView(view, R.id.swiper, "field 'swiper'");
  }

  @Override public void unbind(T target) {
    target.swiper = null;
  }
}
