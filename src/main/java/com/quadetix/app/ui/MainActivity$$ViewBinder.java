/*
 * Lets the superclass bind the GeneralActivity fields first, then fills MainActivity's five
 * bottom-tab containers from the layout and attaches a click listener to each tab that exists.
 * Every lookup is optional, so a missing tab leaves its field null and gets no listener. unbind
 * also clears the superclass fields first, then the five tab references.
 */
package com.quadetix.app.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;

import com.quadetix.app.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends GeneralActivity$$ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.tab_index, null);
    target.tab_index = finder.castView(view, R.id.tab_index, "field 'tab_index'");
    // A listener is attached only when the view was found; each listener gets this binder and the
    // target activity.
    if (view != null) {
      view.setOnClickListener(new MainIndexClickListener(this, target));
    }
    view = finder.findOptionalView(source, R.id.tab_teachers, null);
    target.tab_teachers = finder.castView(view, R.id.tab_teachers, "field 'tab_teachers'");
    if (view != null) {
      view.setOnClickListener(new MainTeachersClickListener(this, target));
    }
    view = finder.findOptionalView(source, R.id.tab_classes, null);
    target.tab_classes = finder.castView(view, R.id.tab_classes, "field 'tab_classes'");
    if (view != null) {
      view.setOnClickListener(new MainClassesClickListener(this, target));
    }
    view = finder.findOptionalView(source, R.id.tab_forums, null);
    target.tab_forums = finder.castView(view, R.id.tab_forums, "field 'tab_forums'");
    if (view != null) {
      view.setOnClickListener(new MainForumsClickListener(this, target));
    }
    view = finder.findOptionalView(source, R.id.tab_me, null);
    target.tab_me = finder.castView(view, R.id.tab_me, "field 'tab_me'");
    if (view != null) {
      view.setOnClickListener(new MainMeClickListener(this, target));
    }
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tab_index = null;
    target.tab_teachers = null;
    target.tab_classes = null;
    target.tab_forums = null;
    target.tab_me = null;
  }
}
