/*
 * ButterKnife binder for SettingFragment. For each of four rows, bind finds the required view,
 * stores it in the matching field and sets on it a click listener built from this binder and the
 * target fragment. The listener classes are named for clear-cache, about, five-star and logout.
 * unbind sets the four fields back to null.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler method, so an error for a missing view
    // points to both.
    view = finder.findRequiredView(source, R.id.llaout_clear_cache, "field 'llyClearCache' and method 'doClearCache'");
    target.llyClearCache = finder.castView(view, R.id.llaout_clear_cache, "field 'llyClearCache'");
    // The listener goes on the view that was found; the cast field refers to that same view.
    view.setOnClickListener(new ClearCacheClickListener(this, target));
    view = finder.findRequiredView(source, R.id.llayout_about, "field 'llyAbout' and method 'doAbout'");
    target.llyAbout = finder.castView(view, R.id.llayout_about, "field 'llyAbout'");
    view.setOnClickListener(new AboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.llayout_five_star, "field 'llyFiveStar' and method 'doFiveStar'");
    target.llyFiveStar = finder.castView(view, R.id.llayout_five_star, "field 'llyFiveStar'");
    view.setOnClickListener(new FiveStarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.loginOut, "field 'loginOut' and method 'loginOut'");
    target.loginOut = finder.castView(view, R.id.loginOut, "field 'loginOut'");
    view.setOnClickListener(new LogoutClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.llyClearCache = null;
    target.llyAbout = null;
    target.llyFiveStar = null;
    target.loginOut = null;
  }
}
