package com.quadetix.app.ui.view;

public interface LoadMoreListener {

    void onPullUpDistance(int distance);

    void onLoadingChanged(boolean isLoading);

    /**
     * Called by RefreshAnimatorListener when the footer animation ends at a positive offset.
     */
    void onLoadMore();
}
