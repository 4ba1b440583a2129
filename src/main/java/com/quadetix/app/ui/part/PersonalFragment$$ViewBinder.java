/*
 * Binds PersonalFragment's required list view, cast to its field type, and reads the header height
 * in pixels from a dimension resource of the source's context. unbind clears only the view field
 * and leaves the height as it is.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'zoomViewEx'");
    target.zoomViewEx = finder.castView(view, R.id.list, "field 'zoomViewEx'");
    target.headerHeight = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.zoom_head_height);
  }

  @Override public void unbind(T target) {
    target.zoomViewEx = null;
  }
}
