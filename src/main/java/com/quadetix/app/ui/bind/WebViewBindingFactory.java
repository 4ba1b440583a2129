/*
 * Makes WebViewBinding objects under type code 9, each given the host passed to this factory, and
 * newArray returns arrays whose runtime type is WebViewBinding[]. Each WebViewBinding.factory call
 * creates a new factory.
 */
package com.quadetix.app.ui.bind;

import com.quadetix.app.ui.WebViewHost;

final class WebViewBindingFactory implements BindingFactory {

  final WebViewHost pageContext;

  WebViewBindingFactory(WebViewHost context) {
    this.pageContext = context;
  }

  @Override
  public byte getType() {
    return 9;
  }

  @Override
  public ItemBinding[] newArray(int size) {
    return createArray(size);
  }

  public WebViewBinding[] createArray(int size) {
    return new WebViewBinding[size];
  }

  @Override
  public ItemBinding create() {
    return newInstance();
  }

  public WebViewBinding newInstance() {
    return new WebViewBinding(this.pageContext);
  }
}
