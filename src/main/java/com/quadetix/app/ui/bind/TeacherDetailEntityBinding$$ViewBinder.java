/*
 * Extends the SimpleEntityBinding binder: after the parent binds the optional image, title and
 * client views, it adds the required follow text, four tab views and the followers layout of a
 * TeacherDetailEntityBinding. The tabs are stored as plain Views with no cast. unbind clears the
 * parent's fields first, then these six.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quadetix.app.R;

public class TeacherDetailEntityBinding$$ViewBinder<T extends TeacherDetailEntityBinding> extends SimpleEntityBinding$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent call must come first so the shared fields and the client click handler are set as
    // well.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.follow, "field 'mFollowView'");
    target.mFollowView = finder.castView(view, R.id.follow, "field 'mFollowView'");
    view = finder.findRequiredView(source, R.id.tab_courses, "field 'mTabCourse'");
    target.mTabCourse = view;
    view = finder.findRequiredView(source, R.id.tab_intro, "field 'mTabIntro'");
    target.mTabIntro = view;
    view = finder.findRequiredView(source, R.id.tab_trends, "field 'mTabTrends'");
    target.mTabTrends = view;
    view = finder.findRequiredView(source, R.id.tab_live, "field 'mTabLive'");
    target.mTabLive = view;
    view = finder.findRequiredView(source, R.id.followers, "field 'mFollowersView'");
    target.mFollowersView = finder.castView(view, R.id.followers, "field 'mFollowersView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mFollowView = null;
    target.mTabCourse = null;
    target.mTabIntro = null;
    target.mTabTrends = null;
    target.mTabLive = null;
    target.mFollowersView = null;
  }
}
