/*
 * Extends the simple entity binder for ButterKnife. After the superclass fills the inherited
 * fields, it requires the followed view, so bind fails if the layout lacks it, and it loads the
 * person unit string. unbind clears only the view.
 */
package com.quadetix.app.ui.bind;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quadetix.app.R;

public class TeacherItemEntityBinding$$ViewBinder<T extends TeacherItemEntityBinding> extends SimpleEntityBinding$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.followed, "field 'mFollowedView'");
    target.mFollowedView = finder.castView(view, R.id.followed, "field 'mFollowedView'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.person_unit = res.getString(R.string.person_unit);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFollowedView = null;
  }
}
