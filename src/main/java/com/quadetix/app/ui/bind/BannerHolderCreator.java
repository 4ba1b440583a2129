/*
 * Gives ConvenientBanner a new BannerImageHolder each time it calls createHolder to build a page.
 */
package com.quadetix.app.ui.bind;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class BannerHolderCreator implements CBViewHolderCreator {

  final BannerBinding owner;

  BannerHolderCreator(BannerBinding owner) {
    this.owner = owner;
  }

  public BannerImageHolder newHolder() {
    return new BannerImageHolder();
  }

  @Override
  public Object createHolder() {
    return newHolder();
  }
}
