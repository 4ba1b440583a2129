/*
 * Makes HtmlContentBinding objects under type code 2, and newArray returns an array whose runtime
 * type is HtmlContentBinding[].
 */
package com.quadetix.app.ui.bind;

final class HtmlBindingFactory implements BindingFactory {

  @Override
  public byte getType() {
    return 2;
  }

  @Override
  public ItemBinding[] newArray(int size) {
    return createArray(size);
  }

  public HtmlContentBinding[] createArray(int size) {
    return new HtmlContentBinding[size];
  }

  @Override
  public ItemBinding create() {
    return newInstance();
  }

  public HtmlContentBinding newInstance() {
    return new HtmlContentBinding();
  }
}
