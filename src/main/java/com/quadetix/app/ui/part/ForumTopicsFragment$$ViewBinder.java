/*
 * Extends RefreshableFragment's binder with the panel container that ForumTopicsFragment fills
 * with its topic list.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quadetix.app.R;

public class ForumTopicsFragment$$ViewBinder<T extends com.quadetix.app.ui.part.ForumTopicsFragment> extends com.quadetix.app.ui.part.RefreshableFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binds first, so inherited fields such as swiper are set before onCreateView uses
    // them.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.panel, "field 'panelView'");
    target.panelView = finder.castView(view, R.id.panel, "field 'panelView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.panelView = null;
  }
}
