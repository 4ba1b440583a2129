/*
 * Wraps resetTargetLayout in a Runnable, which lets the reset be posted or delayed rather than run
 * inline.
 */
package com.quadetix.app.ui.view;

class ResetRunnable implements Runnable {

    final SuperSwipeRefreshLayout refreshLayout;

    ResetRunnable(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        refreshLayout.resetTargetLayout();
    }

}
