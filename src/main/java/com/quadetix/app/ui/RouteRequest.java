/*
 * Bundles an ActionRequest with the fragment that shows it. When that fragment is an
 * ActionFragment, the same object is also kept as the requester.
 */
package com.quadetix.app.ui;

import android.app.Fragment;

public class RouteRequest {
    final GeneralActivity activity;
    public final ActionRequest route;
    public Fragment fragment;
    public ActionFragment requester;
    public final boolean reuseTask;

    public RouteRequest(GeneralActivity activity, ActionRequest route, Fragment fragment) {
        this.activity = activity;
        this.route = route;
        this.reuseTask = false;
        // Going through setFragment fills requester for an ActionFragment. With the other
        // constructor, fragment and requester start null and reuseTask keeps the given value.
        setFragment(fragment);
    }

    public RouteRequest(GeneralActivity activity, ActionRequest route, boolean reuseTask) {
        this.activity = activity;
        this.route = route;
        this.reuseTask = reuseTask;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        // A fragment that is not an ActionFragment, or null, leaves any earlier requester in place
        // rather than clearing it.
        if (fragment instanceof ActionFragment) {
            requester = (ActionFragment) fragment;
        }
    }
}
