/*
 * Binds the title and info text views of a ReferenceBinding from the source, failing if either id
 * is missing, and reads the icon_size dimension as pixels from the source's resources. unbind
 * clears only the two views, since icon_size is a plain int.
 */
package com.quadetix.app.ui.bind;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class ReferenceBinding$$ViewBinder<T extends ReferenceBinding> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    Context context = finder.getContext(source);
    target.icon_size = context.getResources().getDimensionPixelSize(R.dimen.icon_size);
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.info = null;
  }
}
