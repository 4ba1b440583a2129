/*
 * Scales the header's progress down from 1 to 0 by passing 1 minus the interpolated time, which
 * reverses SetProgressAnimation.
 */
package com.quadetix.app.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ReverseProgressAnimation extends Animation {

    final SuperSwipeRefreshLayout refreshLayout;

    ReverseProgressAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(1 - interpolatedTime);
    }

}
