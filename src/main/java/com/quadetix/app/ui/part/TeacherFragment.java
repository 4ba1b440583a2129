/*
 * Teacher detail screen: a refreshable RecyclerView whose header is a DetailPage and whose body
 * depends on the page's title, which is courses, intro, trends or live. onCreate reads the id and
 * style arguments, builds an info request (adding the user id when there is one) and a detail
 * request, and starts the info fetch. The JSON response reaches onData, is parsed as a playlist
 * DetailPage and goes to bindTeacherData. onCreateView creates the PagedEntityAdapter and binds
 * the page held so far, or an empty one if none is held. An action on the DetailPage header sets
 * its title and rebinds, while actions on other models go to RouteUtils.navigate.
 */
package com.quadetix.app.ui.part;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.DetailPage;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.model.TextItem;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.RouteUtils;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.bind.CourseEntityBinding;
import com.quadetix.app.ui.bind.OnItemActionListener;
import com.quadetix.app.ui.bind.TeacherDetailEntityBinding;
import com.quadetix.app.ui.bind.WebViewBinding;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Detail page.
 */
public class TeacherFragment extends RefreshableFragment implements DataCallback, OnItemActionListener {

    View rootView;
    /**
     * Passed to the adapter together with the first batch of course items.
     */
    protected BaseRequest detailRequest;
    @Bind(R.id.list)
    RecyclerView recyclerView;
    private String teacherId;
    private int style;
    /**
     * Fetches the teacher page, both at creation and again on every pull-to-refresh through
     * loadData.
     */
    private BaseRequest infoRequest;
    /**
     * The last page bound; onData copies its title onto new responses, and onCreateView rebinds it
     * when the view is recreated.
     */
    private DetailPage teacherInfo;
    private LinearLayoutManager layoutManager;
    private PagedEntityAdapter adapter;

    public static TeacherFragment newInstance(String id, int style) {
        TeacherFragment fragment = new TeacherFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAction(BaseModel model, String action) {
        if (model instanceof DetailPage) {
            // The action string becomes the title that selects the branch in bindTeacherData; the
            // held page is reused and no request is made.
            teacherInfo.title = action;
            bindTeacherData(teacherInfo);
        } else {
            RouteUtils.navigate((RouteNavigator) getActivity(), model, action);
        }
    }

    protected void bindTeacherData(DetailPage detailPage) {
        teacherInfo = detailPage;
        // While the adapter does not exist yet, the page is only stored; onCreateView binds it
        // later.
        if (adapter != null) {
            if (teacherInfo.productId == null) {
                teacherInfo.productId = teacherId;
            }
            // A missing title defaults to courses, so the first bind shows the course list.
            if (teacherInfo.title == null) {
                detailPage.title = "courses";
            }
            adapter.setHeader(detailPage);
            adapter.reset();
            if ("courses".equals(detailPage.title)) {
                adapter.setBinders(CourseEntityBinding.courseFactory, EntityType.episode);
                // Course items are added only when the page carries a dataList; the empty page
                // from onCreateView shows just the header.
                if (teacherInfo.dataList != null) {
                    adapter.setItems(teacherInfo.dataList, detailRequest);
                }
            } else if ("intro".equals(detailPage.title)) {
                adapter.setBinders(WebViewBinding.factory((WebViewHost) getActivity()), EntityType.post);
                TextItem textItem = new TextItem();
                textItem.text = getString(R.string.jump_intro, teacherId);
                List<BaseModel> items = new ArrayList<BaseModel>();
                items.add(textItem);
                adapter.appendItems(items);
            } else if ("trends".equals(detailPage.title)) {
                adapter.setBinders(WebViewBinding.factory((WebViewHost) getActivity()), EntityType.post);
                TextItem textItem = new TextItem();
                textItem.text = getString(R.string.jump_dynamic, teacherId);
                List<BaseModel> items = new ArrayList<BaseModel>();
                items.add(textItem);
                adapter.appendItems(items);
            }  else if ("live".equals(detailPage.title)) {
                adapter.setBinders(WebViewBinding.factory((WebViewHost) getActivity()), EntityType.post);
                TextItem textItem = new TextItem();
                textItem.text = getString(R.string.jump_live, teacherId);
                List<BaseModel> items = new ArrayList<BaseModel>();
                items.add(textItem);
                adapter.appendItems(items);
            }
            // A title matching none of the branches leaves the header with no body items.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onData(Object data) {
        try {
            DetailPage detailPage = EntityType.playlist.parse((JSONObject) data);
            // A parsed page carries no title, so the current one is copied over and a refresh
            // stays on the same section.
            detailPage.title = teacherInfo.title;
            bindTeacherData(detailPage);
        } catch (Exception e) {
            // Any cast or parse failure is routed to onError, which logs and reports it and may
            // show a toast.
            onError(getString(R.string.query_dat_failed), e);
        }
    }

    @Override
    public void onError(String message, Throwable tr) {
        Log.e("TeacherFragment", message, tr);
        // Every error is reported to analytics, even when the toast below is skipped.
        MobclickAgent.reportError(getActivity(), tr);
        // A request that ends after the fragment has left its activity has nowhere to show this.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.query_dat_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void loadData() {
        // A refresh reruns only the info request; the response rebinds the whole page through
        // onData.
        infoRequest.fetch(this, null);
    }

    @Override
    protected void loadMoreData() {
        BaseRequest request = adapter.getLoader();
        // Without a loader, nothing is requested and onFinished is not called from here.
        if (request != null) {
            // Holding the request's lock makes the pending check and the loadMore call a single
            // step for any code that synchronizes on the same request.
            synchronized (request) {
                if (request.isPending()) {
                    // A page is already in flight, so the indicators are cleared at once instead
                    // of starting a second load.
                    onFinished(request);
                    Log.d("TeacherFragment", "ignore manually update ");
                } else {
                    // A false result is treated as no load started, and the indicators are cleared
                    // directly.
                    if (!adapter.loadMore()) {
                        onFinished(request);
                    }
                }
            }
        }
    }

    @Override
    protected boolean hasMoreData() {
        // The footer text and onLoadMore in RefreshableFragment follow the adapter's page state,
        // so this call needs the adapter that onCreateView creates.
        return adapter.hasMorePages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            teacherId = getArguments().getString("id");
            // style falls back to -1 when it is absent, and is later passed to the adapter.
            style = getArguments().getInt("style", -1);
            String userId = UserSession.getUserId();
            String url = "http://www.app.example/mapi/v100/?rd=108&id=" + teacherId;
            // The user id is appended only when the session has a non-empty one.
            if(userId != null && !userId.isEmpty()){
                url += ("&uid=" + userId);
            }
            infoRequest = BaseRequest.createGet(url);
            // Both requests report to this fragment, so onStarted and onFinished drive the
            // progress UI for each of them.
            infoRequest.setListener(this);
            detailRequest = BaseRequest.create("http://www.app.example/mapi/v100/?rd=109&id=" + teacherId + "&", "dcd");
            detailRequest.setListener(this);
            infoRequest.fetch(this, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_refreshable_list, container, false);
        ButterKnife.bind(this, rootView);
        // This runs after ButterKnife.bind, so the swiper field is already set.
        initSwiper(swiper);
        RouteNavigator navigator = (RouteNavigator) getActivity();
        Context context = rootView.getContext();
        adapter = new PagedEntityAdapter(getActivity(), style, null, this, null);
        // The activity is cast to both RouteNavigator and WebViewHost, so it must implement both;
        // otherwise the casts throw ClassCastException.
        adapter.setFallbackBinder(TeacherDetailEntityBinding.create(navigator, (WebViewHost) getActivity(), this));
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Rebinds a page kept from before, or an empty DetailPage that defaults to the courses
        // title with no items.
        bindTeacherData(teacherInfo != null ? teacherInfo : new DetailPage());
        return rootView;
    }
}
