/*
 * Base for fragments that show a pull-to-refresh RecyclerView of entities. onCreateView inflates
 * and binds the layout and sets up the swiper. It then asks the subclass for a data source,
 * registers this fragment as that source's listener, builds the adapter around it and attaches the
 * adapter to the list. Refresh and load-more requests are passed to the adapter, and a result code
 * of 3 swaps the list for the empty view.
 */
package com.quadetix.app.ui.part;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.ui.ItemCallback;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.RouteUtils;
import com.quadetix.app.ui.bind.OnItemActionListener;

public abstract class EntityListFragment extends RefreshableFragment implements ItemCallback, OnItemActionListener {
    @Bind(R.id.list)
    RecyclerView recyclerView;

    @Bind(R.id.empty)
    View emptyView;

    protected BaseRequest dataSource;
    protected PagedEntityAdapter adapter;

    protected abstract PagedEntityAdapter createAdapter(BaseRequest dataSource, ItemCallback callback);

    protected abstract BaseRequest createDataSource();

    /**
     * Subclasses that override this must still bind the fragment, because onCreateView uses the
     * bound swiper and setupList uses recyclerView.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // This runs after createView because it needs the swiper bound there.
        initSwiper(swiper);
        // createDataSource runs before createAdapter, and subclasses may rely on that order.
        dataSource = createDataSource();
        dataSource.setListener(this);
        adapter = createAdapter(dataSource, this);
        setupList(adapter);
        return view;
    }

    protected void setupList(PagedEntityAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAction(BaseModel entity, String extra) {
        RouteUtils.navigate((RouteNavigator) getActivity(), entity, extra);
    }

    @Override
    public void onResult(Object data, int resultCode) {
        // Any result code other than 3 shows the list again.
        showEmpty(resultCode == 3);
    }

    protected void showEmpty(boolean showIt) {
        if (showIt) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        adapter.refresh();
    }

    @Override
    protected void loadMoreData() {
        BaseRequest loader = adapter.getLoader();
        if (loader != null) {
            // Locking the loader keeps the pending check and the start of the next page together
            // against other code that locks the same loader.
            synchronized (loader) {
                // If a request is already in flight, this load-more is dropped and onFinished is
                // reported at once for it.
                if (loader.isPending()) {
                    onFinished(loader);
                    Log.d("EntityListFragment", "ignore manually update for list ");
                } else {
                    // loadMore returning false means no load was started, so onFinished is
                    // reported here directly.
                    if (!adapter.loadMore()) {
                        onFinished(loader);
                    }
                }
            }
        }
    }

    @Override
    protected boolean hasMoreData() {
        // This relies on the adapter's paging state; it is valid only after onCreateView has
        // created the adapter.
        return adapter.hasMorePages();
    }

}
