/*
 * View animation that slides the refresh header from refreshLayout.from to its refreshing
 * position, moving it on each frame by the distance still left from its current top.
 */
package com.quadetix.app.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class MoveToTargetAnimation extends Animation {

    final SuperSwipeRefreshLayout refreshLayout;

    MoveToTargetAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int targetTop;
        int offset;
        if (!refreshLayout.usingCustomStart) {
            // Example: spinnerFinalOffset 64 and originalOffsetTop -40 give targetTop 24; with a
            // custom start, targetTop would be 64.
            targetTop = (int) (refreshLayout.spinnerFinalOffset - Math.abs(refreshLayout.originalOffsetTop));
        } else {
            targetTop = (int) (refreshLayout.spinnerFinalOffset);
        }
        offset = refreshLayout.from + (int) ((targetTop - refreshLayout.from) * interpolatedTime);
        int currentTop = refreshLayout.headViewContainer.getTop();
        // moveTo takes a relative step, so the wanted top is turned into a delta. Example: from 0
        // to a target of 24, half way gives offset 12, and with the top now at 8 the header moves
        // by 4.
        int targetOffset = offset - currentTop;
        refreshLayout.moveTo(targetOffset, false /* requires update */);
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        super.setAnimationListener(listener);
    }

}
