/*
 * Builds a four-picture promotion block inside a group view. bind inflates the picture layout into
 * the group's content area, sizes each image for the screen and adds the block. bindItems then
 * binds the header and places items into the four slots by their productId key, giving each filled
 * slot its picture and a PromotionClickListener. bind must run before bindItems, which reads
 * contentViews.
 */
package com.quadetix.app.ui.bind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.Recommend;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.common.DimensionValues;
import com.quadetix.app.ui.common.ImageLoaderUtil;
import com.quadetix.app.ui.common.ScreenAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐绑定
 */
public class PromotionsBinding extends GroupBinding {

    protected ContentViews contentViews;
    protected List<Recommend> items;

    public PromotionsBinding(RouteNavigator host) {
        super(host);
    }

    @Override
    public GroupBinding bindView(View rootView) {
        // Routes the base entry point through bind, so callers of either get the same setup.
        return bind(rootView);
    }

    public PromotionsBinding bind(View rootView) {
        super.bindView(rootView);

        contentViews = new ContentViews();
        // Inflated with attachToRoot false so it gets layout params from contentView, but it is
        // only added at the end of bind.
        contentViews.rootView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.comp_fourpic, contentView, false);
        ButterKnife.bind(contentViews, contentViews.rootView);

        ImageView left = (ImageView) contentViews.rootView.findViewById(R.id.image_left);
        ImageView rightTop = (ImageView) contentViews.rootView.findViewById(R.id.image_right_top);
        ImageView rightCenter = (ImageView) contentViews.rootView.findViewById(R.id.image_right_center);
        ImageView rightBottom = (ImageView) contentViews.rootView.findViewById(R.id.image_right_bottom);
        // sizeImage reads each array as the width at index 0 and the height at index 1, both
        // scaled by ScreenAdapter.
        sizeImage(left, DimensionValues.posterSize);
        sizeImage(rightTop, DimensionValues.thumbSmall);
        sizeImage(rightCenter, DimensionValues.thumbMedium);
        sizeImage(rightBottom, DimensionValues.thumbCompact);

        contentView.addView(contentViews.rootView);
        return this;
    }

    protected boolean sizeImage(ImageView imageView, int[] scale) {
        // Returns false and changes nothing when the view or its layout params are null; the array
        // needs at least two entries.
        boolean result = false;
        if (imageView != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params != null) {
                params.width = ScreenAdapter.scaleValue(scale[0]);
                params.height = ScreenAdapter.scaleValue(scale[1]);
                imageView.setLayoutParams(params);
                result = true;
            }
        }
        return result;
    }

    public void bindItems(int titleRes, ActionRequest action, List<Recommend> items) {
        // Returns early while the group's rootView is still null.
        if (this.rootView == null) return;

        bindHeader(titleRes, action);

        // The header is bound even when the list is null or empty, but then the images and the
        // stored items stay as they were.
        if (items == null || items.size() == 0) return;
        this.items = items;

        // Keyed by productId, so of two items with the same key the later one wins, and items
        // under any key other than the four below are not shown.
        Map<String, Recommend> pictures = new HashMap<>();
        for (Recommend item : items) {
            pictures.put(item.productId, item);
        }

        // 绑定左侧图片
        bindImage(contentViews.imgLeft, pictures.get("lt"));
        // 绑定右上图片
        bindImage(contentViews.imgRightTop, pictures.get("ru"));
        // 绑定右中图片
        bindImage(contentViews.imgRightCenter, pictures.get("rm"));
        // 绑定右下图片
        bindImage(contentViews.imgRightBottom, pictures.get("rl"));
    }

    protected void bindImage(final ImageView target, Recommend data) {
        // A slot with no matching item keeps its current picture and listener.
        if (data != null) {
            ImageLoaderUtil.displayImage(data.imageUrl, target);
            target.setOnClickListener(new PromotionClickListener(this, data));
        }
    }

    protected static class ContentViews {

        @Bind(R.id.image_left)
        ImageView imgLeft;
        @Bind(R.id.image_right_top)
        ImageView imgRightTop;
        @Bind(R.id.image_right_center)
        ImageView imgRightCenter;
        @Bind(R.id.image_right_bottom)
        ImageView imgRightBottom;

        View rootView;
    }
}
