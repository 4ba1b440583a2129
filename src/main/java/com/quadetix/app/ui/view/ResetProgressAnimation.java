/*
 * Shrinks the header's progress from startingScale down to 0 over the animation, while raising the
 * trigger percentage in step with the interpolated time.
 */
package com.quadetix.app.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ResetProgressAnimation extends Animation {

    final SuperSwipeRefreshLayout refreshLayout;

    ResetProgressAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: startingScale 0.8 at half time gives 0.8 - 0.4 = 0.4, and it reaches 0 at the
        // end.
        float targetProgress = refreshLayout.startingScale + (-refreshLayout.startingScale * interpolatedTime);
        refreshLayout.setAnimationProgress(targetProgress);
        refreshLayout.setTriggerPercentage(interpolatedTime);
    }

}
