/*
 * Looks up the five header views of a PersonalHeadBinding in the source by resource id and stores
 * them in its fields, then clears those fields on unbind. Every lookup is required, so a layout
 * missing any of these ids fails at bind time. gifts is stored as a plain View with no cast.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class PersonalHeadBinding$$ViewBinder<T extends PersonalHeadBinding> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sign, "field 'sign'");
    target.sign = finder.castView(view, R.id.sign, "field 'sign'");
    view = finder.findRequiredView(source, R.id.gifts, "field 'gifts'");
    target.gifts = view;
    view = finder.findRequiredView(source, R.id.times, "field 'tvTimes'");
    target.tvTimes = finder.castView(view, R.id.times, "field 'tvTimes'");
  }

  /**
   * Nulls each field that bind set, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.sign = null;
    target.gifts = null;
    target.tvTimes = null;
  }
}
