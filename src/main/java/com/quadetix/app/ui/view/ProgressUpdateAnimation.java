/*
 * Drives the layout's trigger percentage from 0 toward 1 over the animation, passing the
 * interpolated time straight through on each frame.
 */
package com.quadetix.app.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressUpdateAnimation extends Animation {

    final SuperSwipeRefreshLayout refreshLayout;

    ProgressUpdateAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setTriggerPercentage(interpolatedTime);
    }

}
