/*
 * When a reset animation ends, starts the layout's scale-down animation unless scale is set, in
 * which case nothing further runs from here.
 */
package com.quadetix.app.ui.view;

import android.view.animation.Animation;

class ResetAnimationListener implements Animation.AnimationListener {

    final SuperSwipeRefreshLayout refreshLayout;

    ResetAnimationListener(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!refreshLayout.scale) {
            refreshLayout.startScaleDownAnimation(null);
        }
    }
}
