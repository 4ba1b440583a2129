/*
 * Holds one banner page. createView builds an ImageView that fills the page and is stretched to
 * it, and UpdateUI loads the page's data into that view through ImageLoaderUtil. createView must
 * come first, since loadImage writes into the view it creates.
 */
package com.quadetix.app.ui.bind;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.quadetix.app.ui.common.ImageLoaderUtil;

public class BannerImageHolder implements Holder {

  private ImageView imageView;

  @Override
  public void UpdateUI(Context context, int position, Object data) {
    // The data is one entry of the string list that BannerBinding passes to setPages, so the cast
    // to String holds for those pages.
    this.loadImage(context, position, (String)data);
  }

  public void loadImage(Context context, int position, String data) {
    ImageLoaderUtil.displayImage(data, this.imageView);
  }

  @Override
  public View createView(Context context) {
    this.imageView = new ImageView(context);
    this.imageView.setAdjustViewBounds(true);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    this.imageView.setLayoutParams(layoutParams);
    this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    return this.imageView;
  }
}
