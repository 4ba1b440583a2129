/*
 * On click, reloads the binding's current web view; before any web view exists, the click does
 * nothing.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
  final WebViewBinding owner;

  ReloadClickListener(WebViewBinding owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.webView != null) {
      owner.webView.reload();
    }
  }
}
