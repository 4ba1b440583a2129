/*
 * Fills the four image fields of a PromotionsBinding.ContentViews from the source by resource id,
 * casting each to the field type, and nulls them again on unbind. Every lookup is required, so a
 * layout lacking any of the four ids fails at bind time. The rootView field of ContentViews is not
 * touched here; PromotionsBinding sets it itself before binding.
 */
package com.quadetix.app.ui.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quadetix.app.R;

public class PromotionsBinding$ContentViews$$ViewBinder<T extends PromotionsBinding.ContentViews> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.image_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.image_right_top, "field 'imgRightTop'");
    target.imgRightTop = finder.castView(view, R.id.image_right_top, "field 'imgRightTop'");
    view = finder.findRequiredView(source, R.id.image_right_center, "field 'imgRightCenter'");
    target.imgRightCenter = finder.castView(view, R.id.image_right_center, "field 'imgRightCenter'");
    view = finder.findRequiredView(source, R.id.image_right_bottom, "field 'imgRightBottom'");
    target.imgRightBottom = finder.castView(view, R.id.image_right_bottom, "field 'imgRightBottom'");
  }

  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.imgRightTop = null;
    target.imgRightCenter = null;
    target.imgRightBottom = null;
  }
}
