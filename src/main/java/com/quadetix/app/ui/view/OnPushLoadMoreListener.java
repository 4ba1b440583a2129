/*
 * RefreshAnimatorListener calls onLoadMore when the footer animation ends at a positive offset.
 */
package com.quadetix.app.ui.view;

public interface OnPushLoadMoreListener {

    void onScrollProgress(int distance);

    void setFooterState(boolean ready);

    void onLoadMore();
}
