/*
 * Connects GroupHeadBinding's two text fields to the views with ids title and more inside an
 * inflated layout, and clears both again on unbind.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class GroupHeadBinding$$ViewBinder<T extends GroupHeadBinding> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout lacking
    // either id cannot be bound.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.more, "field 'moreView'");
    target.moreView = finder.castView(view, R.id.more, "field 'moreView'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.moreView = null;
  }
}
