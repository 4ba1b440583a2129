/*
 * Feeds each frame of a ValueAnimator into the layout's pushDistance and then moves the footer to
 * match.
 */
package com.quadetix.app.ui.view;

import android.animation.ValueAnimator;

class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SuperSwipeRefreshLayout refreshLayout;

    OffsetUpdateListener(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated values must be Integers; an animator built with float values would make
        // this cast throw ClassCastException.
        refreshLayout.pushDistance = (Integer) valueAnimator.getAnimatedValue();
        refreshLayout.updateFooterViewPosition();
    }


}
