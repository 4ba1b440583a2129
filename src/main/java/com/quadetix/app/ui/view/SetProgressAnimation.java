/*
 * Grows the header's progress from 0 to 1, passing the interpolated time straight to
 * setAnimationProgress on each frame.
 */
package com.quadetix.app.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class SetProgressAnimation extends Animation {

    final SuperSwipeRefreshLayout refreshLayout;

    SetProgressAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(interpolatedTime);
    }

}
