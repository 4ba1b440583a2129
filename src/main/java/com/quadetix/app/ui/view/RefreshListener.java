package com.quadetix.app.ui.view;

public interface RefreshListener {

    void onPullDistance(int distance);

    void onRefreshingChanged(boolean isRefreshing);

    /**
     * Called by RefreshEndListener when the header animation ends while refreshing.
     */
    void onRefresh();

}
