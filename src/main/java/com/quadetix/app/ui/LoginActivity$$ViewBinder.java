/*
 * Copies the toolbar and its title view from the inflated layout into a LoginActivity's fields,
 * and clears both references on unbind. Both lookups are optional, so a layout without them leaves
 * the fields null instead of failing.
 */
package com.quadetix.app.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.navbar, null);
    target.toolbar = finder.castView(view, R.id.navbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.navbar_title, null);
    target.toolbar_title = finder.castView(view, R.id.navbar_title, "field 'toolbar_title'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
