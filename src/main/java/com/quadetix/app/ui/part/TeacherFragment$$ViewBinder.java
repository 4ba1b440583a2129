/*
 * Extends the RefreshableFragment binder, so the swiper is bound first and the required R.id.list
 * RecyclerView after it. unbind clears the parent's field before its own.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quadetix.app.R;

public class TeacherFragment$$ViewBinder<T extends TeacherFragment> extends RefreshableFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
  }
}
