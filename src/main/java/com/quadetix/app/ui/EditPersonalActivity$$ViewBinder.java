/*
 * Wires the personal-edit layout's views into EditPersonalActivity's fields with ButterKnife. bind
 * finds each required view by id and casts it to the field type; navbar_action also gets a
 * debouncing click listener that calls onSaveModify. unbind nulls all five fields again.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class EditPersonalActivity$$ViewBinder<T extends EditPersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.navbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.navbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.navbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.image, "field 'headView'");
    target.headView = finder.castView(view, R.id.image, "field 'headView'");
    // One lookup gives both the navbarSave field and the save click handler.
    view = finder.findRequiredView(source, R.id.navbar_action, "field 'navbarSave' and method 'onSaveModify'");
    target.navbarSave = finder.castView(view, R.id.navbar_action, "field 'navbarSave'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSaveModify();
      }
    });
  }

  /**
   * Clears every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbar_title = null;
    target.nameView = null;
    target.headView = null;
    target.navbarSave = null;
  }
}
