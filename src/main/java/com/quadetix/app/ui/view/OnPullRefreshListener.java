/*
 * RefreshEndListener calls onRefresh when the header animation ends while the layout is
 * refreshing.
 */
package com.quadetix.app.ui.view;

public interface OnPullRefreshListener {

    void onPullProgress(int distance);

    void setHeadState(boolean ready);

    void onRefresh();

}
