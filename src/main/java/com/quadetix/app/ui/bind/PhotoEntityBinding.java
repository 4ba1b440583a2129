/*
 * Replaces the image loading of a simple entity binding so the URL is shown as a circular image,
 * and keeps the owning teacher detail binding.
 */
package com.quadetix.app.ui.bind;

import com.quadetix.app.ui.common.ImageLoaderUtil;

class PhotoEntityBinding extends SimpleEntityBinding {
    final TeacherDetailEntityBinding binding;

    PhotoEntityBinding(TeacherDetailEntityBinding binding, int layoutId) {
        super(layoutId);
        this.binding = binding;
    }

    @Override
    protected void loadImage(String imgUrl) {
        // Nothing is loaded while mImageView is null.
        if (mImageView != null) {
            ImageLoaderUtil.displayCircleImage(imgUrl, mImageView);
        }
    }
}
