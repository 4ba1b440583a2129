/*
 * Base for list fragments that refresh when the header is pulled down and load another page when
 * the footer is pushed up, both inside a SuperSwipeRefreshLayout. initSwiper, called after the
 * swiper is bound, builds the header and footer views and registers this fragment as both
 * listeners. The show and state methods read the widgets those views store, so initSwiper must run
 * before them. A pull leads to onRefresh and loadData, and a push to onLoadMore and loadMoreData;
 * subclasses supply those two methods and hasMoreData. The request callbacks onStarted and
 * onFinished choose the visible progress: the swiper's own indicators while it is refreshing or
 * loading more, and a cancelable loading dialog otherwise.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.quadetix.app.R;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.RequestListener;
import com.quadetix.app.ui.view.LoadingDialog;
import com.quadetix.app.ui.view.OnPullRefreshListener;
import com.quadetix.app.ui.view.OnPushLoadMoreListener;
import com.quadetix.app.ui.view.SuperSwipeRefreshLayout;

/**
 * Refreshable fragment.
 */
public abstract class RefreshableFragment extends Fragment implements RequestListener, OnPullRefreshListener, OnPushLoadMoreListener {
    @Bind(R.id.swiper)
    SuperSwipeRefreshLayout swiper;
    /**
     * Created by onStarted the first time it is needed, then reused for later requests.
     */
    protected LoadingDialog loadingDialog;
    private TextView headTextView;
    private ImageView headArrow;
    private ProgressBar headProgressBar;
    private TextView footerTextView;
    private ImageView footerArrow;
    private ProgressBar footerProgressBar;

    protected abstract void loadData();

    protected abstract void loadMoreData();

    protected abstract boolean hasMoreData();

    @Override
    public void onScrollProgress(int consumed) {
    }

    @Override
    public void onStarted(BaseRequest request) {
        // Stays false when the swiper is absent or idle, which makes the dialog show instead.
        boolean indicated = false;
        if (swiper != null) {
            // Either state marks progress as already shown by the swiper.
            if (swiper.isRefreshing()) {
                showRefreshing(true);
                indicated = true;
            }
            if (swiper.isLoadingMore()) {
                showLoadingMore(true);
                indicated = true;
            }
        }
        if (!indicated) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
                // The user can dismiss the dialog with the back key.
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();
        }
    }

    /**
     * A non-null argument replaces the swiper field; with null, the swiper bound earlier is used.
     */
    protected void initSwiper(SuperSwipeRefreshLayout swiper) {
        if (swiper != null) {
            this.swiper = swiper;
        }
        // This runs after the assignment above because createHeadView and createFooterView inflate
        // with the swiper's context.
        this.swiper.setHeaderView(createHeadView());
        this.swiper.setFooterView(createFooterView());
        this.swiper.setTargetScrollWithLayout(true);
        this.swiper.setOnPullRefreshListener(this);
        this.swiper.setOnPushLoadMoreListener(this);
    }

    @Override
    public void onPullProgress(int pullProgress) {

    }

    @Override
    public void onFinished(BaseRequest request) {
        // Both swiper indicators are reset whichever one was active, so ending a refresh also
        // clears any load-more state.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (swiper != null) {
            showRefreshing(false);
            showLoadingMore(false);
        }
    }

    /**
     * Passing true keeps the swiper refreshing and shows the header spinner; passing false stops
     * the refresh and hides the spinner.
     */
    protected void showRefreshing(boolean pending) {
        swiper.setRefreshing(pending);
        headProgressBar.setVisibility(pending ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHeadState(boolean ready) {
        // ready means the pull has gone far enough to trigger on release; the down-arrow image is
        // then turned 180 degrees.
        headTextView.setText(ready ? "松开刷新" : "下拉刷新");
        headArrow.setVisibility(View.VISIBLE);
        headArrow.setRotation(ready ? 180 : 0);
    }

    protected void showLoadingMore(boolean pending) {
        swiper.setLoadMore(pending);
        footerProgressBar.setVisibility(pending ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFooterState(boolean ready) {
        // This is checked on every footer state change, so once no data is left the footer shows
        // the end text and hides its arrow instead of a prompt.
        if (hasMoreData()) {
            footerTextView.setText(ready ? "松开加载" : "上拉加载");
            footerArrow.setVisibility(View.VISIBLE);
            // The footer uses the same down-arrow image, so the rotation runs opposite to the
            // header's: 180 when not ready and 0 when ready.
            footerArrow.setRotation(ready ? 0 : 180);
        } else {
            footerTextView.setText("没有更多数据了...");
            footerArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        headTextView.setText("正在刷新");
        // This is set before loadData so that onStarted finds the swiper refreshing and shows the
        // header spinner rather than the dialog.
        swiper.setRefreshing(true);
        headArrow.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onLoadMore() {
        if (hasMoreData()) {
            footerTextView.setText("正在加载...");
            swiper.setLoadMore(true);
            footerArrow.setVisibility(View.GONE);
            loadMoreData();
        } else {
            // With no more pages, the load-more state is cleared at once and no request starts.
            swiper.setLoadMore(false);
        }
    }

    /**
     * Stores the header widgets that showRefreshing, setHeadState and onRefresh update later; the
     * header starts with the spinner hidden and the arrow showing.
     */
    protected View createHeadView(){
        View headView = LayoutInflater.from(swiper.getContext()).inflate(R.layout.layout_head, null);
        headProgressBar = (ProgressBar) headView.findViewById(R.id.pb_view);
        headTextView = (TextView) headView.findViewById(R.id.text_view);
        headTextView.setText("下拉刷新");
        headArrow = (ImageView) headView.findViewById(R.id.image_view);
        headArrow.setVisibility(View.VISIBLE);
        headArrow.setImageResource(R.drawable.arrow_down);
        headProgressBar.setVisibility(View.GONE);
        return headView;
    }

    /**
     * Stores the footer widgets used by showLoadingMore, setFooterState and onLoadMore; the footer
     * starts with the spinner hidden.
     */
    protected View createFooterView() {
        View footerView = LayoutInflater.from(swiper.getContext()).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerArrow = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow.setImageResource(R.drawable.arrow_down);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }
}
