/*
 * Deferred step that passes the request's requester to GeneralActivity.updateToolbarAction. The
 * requester is null when the routed fragment is not an ActionFragment.
 */
package com.quadetix.app.ui;

class GeneralDeliverRequesterRunnable implements Runnable {
    final GeneralActivity activity;
    final RouteRequest request;
    GeneralDeliverRequesterRunnable(GeneralActivity activity, RouteRequest request) {
        this.activity = activity;
        this.request = request;
    }
    @Override
    public void run() {
        activity.updateToolbarAction(request.requester);
    }
}
