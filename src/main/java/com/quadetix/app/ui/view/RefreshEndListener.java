/*
 * Finishes the header animation, with animationFinished false while it runs. At the end, a
 * refreshing layout starts the default spinner and calls onRefresh when notifyRefresh is set,
 * while a layout that is not refreshing hides the header and returns it to rest. In both cases the
 * stored header top is read back from the view and the listener callback is updated.
 */
package com.quadetix.app.ui.view;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;

class RefreshEndListener implements Animation.AnimationListener {

    final SuperSwipeRefreshLayout refreshLayout;

    RefreshEndListener(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        refreshLayout.animationFinished = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        refreshLayout.animationFinished = true;
        if (refreshLayout.refreshing) {
            if (refreshLayout.notifyRefresh) {
                if (refreshLayout.usingDefaultHeader) {
                    ViewCompat.setAlpha(refreshLayout.defaultProgressView, 1f);
                    refreshLayout.defaultProgressView.setOnDraw(true);
                    // The default progress view is run on a new background thread, one for each
                    // refresh that reaches this point.
                    new Thread(refreshLayout.defaultProgressView).start();
                }
                // The listener is optional; the spinner still starts without one.
                if(refreshLayout.refreshListener != null) refreshLayout.refreshListener.onRefresh();
            }
        } else {
            refreshLayout.headViewContainer.setVisibility(View.GONE);
            if (refreshLayout.scale) {
                // Make sure the progress view is fully invisible
                refreshLayout.setAnimationProgress(0);
            } else {
                // moveTo takes a delta, so original minus current brings the header back to its
                // original top; for example, original -40 and current 24 move it by -64.
                refreshLayout.moveTo(refreshLayout.originalOffsetTop - refreshLayout.currentTargetOffsetTop, true);
            }
        }
        // Read back from the view rather than computed, so the cached offset matches where the
        // header really ended.
        refreshLayout.currentTargetOffsetTop = refreshLayout.headViewContainer.getTop();
        refreshLayout.updateListenerCallback();
    }

}
