/*
 * Binds TiedsEntityBinding's fields directly, with no superclass binder. The tiedList view is
 * required, and the item margin dimension is read as whole pixels. unbind clears the list view but
 * leaves the margin.
 */
package com.quadetix.app.ui.bind;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class TiedsEntityBinding$$ViewBinder<T extends TiedsEntityBinding> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tiedList, "field 'mTiedList'");
    target.mTiedList = finder.castView(view, R.id.tiedList, "field 'mTiedList'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.separatorMargin = res.getDimensionPixelSize(R.dimen.item_margin);
  }

  @Override public void unbind(T target) {

    target.mTiedList = null;
  }
}
