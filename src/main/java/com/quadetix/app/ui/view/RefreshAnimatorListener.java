/*
 * Runs when a footer animator finishes: a positive target offset with a load-more listener marks
 * loading and calls onLoadMore. Any other end resets the target view and clears loadingMore.
 */
package com.quadetix.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RefreshAnimatorListener extends AnimatorListenerAdapter {

    final SuperSwipeRefreshLayout refreshLayout;
    final int targetOffset;

    RefreshAnimatorListener(SuperSwipeRefreshLayout refreshLayout, int targetOffset) {
        super();
        this.refreshLayout = refreshLayout;
        this.targetOffset = targetOffset;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A target offset of 0 or less, or no listener, counts as returning to rest.
        if (targetOffset > 0 && refreshLayout.loadMoreListener != null) {
            refreshLayout.loadingMore = true;
            refreshLayout.loadMoreListener.onLoadMore();
        } else {
            refreshLayout.resetTargetLayout();
            refreshLayout.loadingMore = false;
        }
    }

}
