/*
 * Connects FengxiaoSignFragment's annotated fields and its sign-in button to views found under the
 * given source, and clears those fields again on unbind. Every lookup is required, so a layout
 * missing any of these ids fails at bind time rather than leaving a field null.
 */
package com.quadetix.app.ui.part;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class FengxiaoSignFragment$$ViewBinder<T extends com.quadetix.app.ui.part.FengxiaoSignFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_form, "field 'loginForm'");
    target.loginForm = finder.castView(view, R.id.login_form, "field 'loginForm'");
    view = finder.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.username, "field 'usernameTextView'");
    target.usernameTextView = finder.castView(view, R.id.username, "field 'usernameTextView'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordText'");
    target.passwordText = finder.castView(view, R.id.password, "field 'passwordText'");
    // The label names doSignin as the handler, and the button gets a SignInClickListener built
    // from this binder and the target.
    view = finder.findRequiredView(source, R.id.sign_in, "method 'doSignin'");
    view.setOnClickListener(new SignInClickListener(this, target));
  }

  /**
   * The click listener set in bind stays on the button; only the four fields are reset.
   */
  @Override public void unbind(T target) {
    target.loginForm = null;
    target.mProgressView = null;
    target.usernameTextView = null;
    target.passwordText = null;
  }
}
