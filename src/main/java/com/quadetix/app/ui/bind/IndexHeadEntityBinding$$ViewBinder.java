/*
 * Extends the parent binder so it also attaches the focus-map container, the dskt_u and tjhd
 * views, and the group_margin dimension in pixels to an IndexHeadEntityBinding.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class IndexHeadEntityBinding$$ViewBinder<T extends IndexHeadEntityBinding> extends SimpleEntityBinding$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited fields are set before these ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.focusmap, "field 'focusmap'");
    target.focusmap = finder.castView(view, R.id.focusmap, "field 'focusmap'");
    view = finder.findRequiredView(source, R.id.dskt_u, "field 'dskt_u'");
    // The view is stored without a cast because the field is a plain View.
    target.dskt_u = view;
    view = finder.findRequiredView(source, R.id.tjhd, "field 'tjhd'");
    target.tjhd = view;
    target.group_margin = finder.getContext(source).getResources().getDimensionPixelSize(
        R.dimen.group_margin);
  }

  /**
   * group_margin is a primitive and keeps its value after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.focusmap = null;
    target.dskt_u = null;
    target.tjhd = null;
  }
}
