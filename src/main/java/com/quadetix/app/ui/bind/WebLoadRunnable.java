/*
 * Loads the owner's item text, with a token added by RouteUtils.appendToken, into whichever web
 * view is current when the runnable runs.
 */
package com.quadetix.app.ui.bind;

import com.quadetix.app.model.TextItem;
import com.quadetix.app.ui.RouteUtils;

class WebLoadRunnable implements Runnable {
  final WebViewBinding owner;

  WebLoadRunnable(WebViewBinding owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    this.owner.webView.loadPage(
          RouteUtils.appendToken(this.owner.itemView.getContext(), ((TextItem) owner.item).text));
  }
}
