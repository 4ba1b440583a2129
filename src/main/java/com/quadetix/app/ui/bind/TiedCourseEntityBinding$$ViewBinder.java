/*
 * Attaches the LinearLayout with id tiedList to TiedCourseEntityBinding's mTiedList and clears it
 * on unbind.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class TiedCourseEntityBinding$$ViewBinder<T extends TiedCourseEntityBinding> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tiedList, "field 'mTiedList'");
    // castView fails with the field name if the view found is not a LinearLayout.
    target.mTiedList = finder.castView(view, R.id.tiedList, "field 'mTiedList'");
  }

  @Override public void unbind(T target) {
    target.mTiedList = null;
  }
}
