/*
 * Binds the optional image and title views of a SimpleEntityBinding and, when the layout has a
 * client view, sends its taps to the target's onClick through a debouncing listener. Since these
 * lookups are optional, a missing id leaves the field null instead of failing.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quadetix.app.R;

public class SimpleEntityBinding$$ViewBinder<T extends SimpleEntityBinding> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.image, null);
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findOptionalView(source, R.id.title, null);
    target.mTitleView = finder.castView(view, R.id.title, "field 'mTitleView'");
    view = finder.findOptionalView(source, R.id.client, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick();
          }
        });
    }
  }

  /**
   * The click listener on the client view stays on that view.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTitleView = null;
  }
}
