/*
 * On click, opens a page through the binding's host with an ActionRequest made from the captured
 * promotion's text, the same request shape that BannerBinding uses for banner clicks.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import com.quadetix.app.model.Recommend;
import com.quadetix.app.ui.ActionRequest;

class PromotionClickListener implements View.OnClickListener {
  final PromotionsBinding binding;
  final Recommend promotion;

  PromotionClickListener(PromotionsBinding binding, Recommend promotion) {
    this.binding = binding;
    this.promotion = promotion;
  }

  @Override
  public void onClick(View v) {
    this.binding.host.showPage(
        new ActionRequest(153, -1, promotion.text));
  }

}
