/*
 * Binds the title and button of a SignedActivity and reads its two colours from the context's
 * resources. Both views are required, so binding fails on a layout that lacks either one. unbind
 * clears only the view references; the colour ints keep their values.
 */
package com.quadetix.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class SignedActivity$$ViewBinder<T extends SignedActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.button, "field 'buttonView'");
    target.buttonView = finder.castView(view, R.id.button, "field 'buttonView'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.color_pink = res.getColor(R.color.personalBackLight);
    target.color_green = res.getColor(R.color.green);
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.buttonView = null;
  }
}
