/*
 * Copies the GeneralActivity's navbar, switchbar and cover views out of an inflated layout into
 * its fields by resource id, and clears those same fields again. Every lookup is optional,
 * matching the @Nullable fields, so GeneralActivity checks them for null before use.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class GeneralActivity$$ViewBinder<T extends GeneralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.navbar, null);
    target.toolbar = finder.castView(view, R.id.navbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.navbar_title, null);
    target.toolbar_title = finder.castView(view, R.id.navbar_title, "field 'toolbar_title'");
    view = finder.findOptionalView(source, R.id.navbar_image, null);
    target.toolbar_image = finder.castView(view, R.id.navbar_image, "field 'toolbar_image'");
    view = finder.findOptionalView(source, R.id.navbar_action, null);
    target.toolbar_action = finder.castView(view, R.id.navbar_action, "field 'toolbar_action'");
    // The switchbar field is declared as a plain View, so the found view is assigned as is, with
    // no castView step.
    view = finder.findOptionalView(source, R.id.switchbar, null);
    target.switchbar = view;
    view = finder.findOptionalView(source, R.id.switchbar_title, null);
    target.switchbar_title = finder.castView(view, R.id.switchbar_title, "field 'switchbar_title'");
    view = finder.findOptionalView(source, R.id.cover, null);
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
  }

  /**
   * Nulls the same seven fields that bind fills, so the target keeps no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.toolbar_image = null;
    target.toolbar_action = null;
    target.switchbar = null;
    target.switchbar_title = null;
    target.cover = null;
  }
}
