/*
 * Binds WebViewActivity's view fields from a source view and clears them on unbind. Required views
 * use findRequiredView, which throws with the given field description when the id is missing.
 * webView and btnReload are cast to their field types, while the loading and error views are
 * optional.
 */
package com.quadetix.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quadetix.app.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.back, "field 'backView'");
    target.backView = view;
    view = finder.findRequiredView(source, R.id.share, "field 'shareView'");
    target.shareView = view;
    // Optional lookups return null when the layout lacks the id, which matches the @Nullable
    // fields.
    view = finder.findOptionalView(source, R.id.loading, null);
    target.loadingView = view;
    view = finder.findOptionalView(source, R.id.layout_error, null);
    target.loadErrorView = view;
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
  }

  /**
   * Nulls every bound field, so the target keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.backView = null;
    target.shareView = null;
    target.loadingView = null;
    target.loadErrorView = null;
    target.btnReload = null;
  }
}
