/*
 * Wires TeacherHeadEntityBinding's annotated fields for ButterKnife. bind first lets the
 * superclass binder fill the inherited fields, then looks up the follow and courses views and
 * loads the courses string. unbind clears only those two views; the string stays.
 */
package com.quadetix.app.ui.bind;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quadetix.app.R;

public class TeacherHeadEntityBinding$$ViewBinder<T extends TeacherHeadEntityBinding> extends SimpleEntityBinding$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout lacks this id, so the failure happens at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.follow, "field 'mFollowView'");
    target.mFollowView = finder.castView(view, R.id.follow, "field 'mFollowView'");
    view = finder.findRequiredView(source, R.id.courses, "field 'mCoursesView'");
    target.mCoursesView = finder.castView(view, R.id.courses, "field 'mCoursesView'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.courses = res.getString(R.string.courses);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFollowView = null;
    target.mCoursesView = null;
  }
}
