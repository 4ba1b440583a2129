/*
 * Shows forum topics inside a refreshable panel. onCreate builds a TopicsLoader for the
 * forum-topics URL resource, registers this fragment as its callback and starts the first load,
 * and each refresh through loadData starts another. Loaded data arrives in onDataLoaded, is parsed
 * into ForumTopic objects and is handed to the ForumTopicsBinding created in onCreateView. Parsing
 * failures and loader errors both end in onError, which logs, reports to analytics and shows a
 * toast only while the fragment is attached.
 */
package com.quadetix.app.ui.part;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.api.ApiCallback;
import com.quadetix.app.api.TopicsLoader;
import com.quadetix.app.model.ForumTopic;
import com.quadetix.app.model.ModelParser;
import com.quadetix.app.ui.BaseActivity;
import com.quadetix.app.ui.EventDispatcher;
import com.quadetix.app.ui.LoadState;
import com.quadetix.app.ui.TopicsPresenter;
import com.quadetix.app.ui.TopicsView;
import com.quadetix.app.ui.bind.ForumTopicsBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ForumTopicsFragment extends
        RefreshableFragment implements ApiCallback, TopicsView {

    private int style;
    private List<ForumTopic> topics;
    private TopicsLoader topicsLoader;
    @Bind(R.id.panel) ViewGroup panelView;
    private ForumTopicsBinding topicsBinding;
    View rootView;

    /**
     * The style travels in the arguments bundle so it survives the framework re-creating the
     * fragment, and onCreate reads it back with -1 as the default.
     */
    public static ForumTopicsFragment newInstance(int style) {
        ForumTopicsFragment fragment = new ForumTopicsFragment();
        Bundle args = new Bundle();
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TopicsPresenter getPresenter() {
        return null;
    }

    @Override
    public void onDataLoaded(Object data) {

        try {
            // Any exception from parsing or from the binding goes to onError with the generic
            // query-failed message.
            this.topicsBinding.setTopics(ModelParser.parseList(data, ModelParser.FORUM_TOPIC, (List<ForumTopic>)null));
        } catch (Exception e) {
            onError(getString(R.string.query_dat_failed), e);
        }

    }

    @Override
    public void onError(String desc, Throwable e) {
        Log.e("ForumTopicsFragment", desc, e);
        MobclickAgent.reportError(getActivity(), e);
        // A request that ends after the fragment has left its activity has nowhere to show this.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.query_dat_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void loadData() {
        topicsLoader.load(this, null);
    }

    @Override
    protected void onPageLoaded() {
    }

    @Override
    public void onStateChanged(boolean refresh, LoadState state) {

    }

    @Override
    protected boolean hasMorePages() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Creating the fragment without arguments leaves topicsLoader null, while newInstance
        // always supplies them.
        if (args != null) {
            style = args.getInt("style", -1);
            topicsLoader = TopicsLoader.create(getString(R.string.url_forum_topics));
            topicsLoader.setCallback(this);
            topicsLoader.load(this, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_refreshable_panel, container, false);
        ButterKnife.bind(this, rootView);
        initSwiper(swiper);

        // The hosting activity must implement EventDispatcher and extend BaseActivity, or these
        // casts throw ClassCastException.
        EventDispatcher dispatcher = (EventDispatcher)getActivity();
        View topicsView = inflater.inflate(R.layout.comp_forum_topics, panelView, false);
        panelView.addView(topicsView);

        topicsBinding = new ForumTopicsBinding(dispatcher, (BaseActivity)getActivity());
        topicsBinding.bindView(topicsView);
        topicsBinding.setCompact(false);
        // The list starts empty unless topics already holds data, and results replace it later
        // through onDataLoaded.
        topicsBinding.setTopics(topics != null ? topics : new ArrayList<ForumTopic>());

        return rootView;
    }
}
