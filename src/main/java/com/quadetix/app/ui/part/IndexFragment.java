/*
 * Builds the home screen from a HomeData model cached in the shared ValueStore under the key
 * indexContent. onCreate reuses that cached model if present; otherwise it prepares a GET request
 * for the home endpoint, adding the user id when one is signed in. onCreateView creates the banner
 * and group bindings over the bound views, starts the request with placeholders when there is no
 * content yet, and then binds whatever content exists. onData parses the response, caches it and
 * binds it again. onStarted and onFinished show and hide a non-cancelable loading dialog.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.model.BaseModel;
import com.quadetix.app.model.Card;
import com.quadetix.app.model.Episode;
import com.quadetix.app.model.EntityType;
import com.quadetix.app.model.HomeData;
import com.quadetix.app.model.ModelParser;
import com.quadetix.app.model.Recommend;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;
import com.quadetix.app.net.RequestListener;
import com.quadetix.app.net.ValueStore;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.RouteNavigator;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.bind.BannerBinding;
import com.quadetix.app.ui.bind.CourseEntityBinding;
import com.quadetix.app.ui.bind.EntityListGroupBinding;
import com.quadetix.app.ui.bind.GroupListBinding;
import com.quadetix.app.ui.bind.PromotionsBinding;
import com.quadetix.app.ui.bind.TeacherHeadEntityBinding;
import com.quadetix.app.ui.common.DimensionValues;
import com.quadetix.app.ui.common.ScreenAdapter;
import com.quadetix.app.ui.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

public class IndexFragment extends Fragment implements DataCallback, RequestListener {

    @Bind(R.id.focusmap)
    ViewGroup focusmap;
    @Bind(R.id.dskt_u)
    View dskt_u;
    @Bind(R.id.tjhd)
    View tjhd;
    @Bind(R.id.dncg)
    View dncg;
    @Bind(R.id.dskt)
    View dskt;
    @Bind(R.id.rmjy)
    View rmjy;
    @Bind(R.id.dnyk)
    View dnyk;
    @Bind(R.id.wyyc)
    View wyyc;
    /**
     * Set in onCreateView; bindContent checks it, so data arriving before the view exists is only
     * stored.
     */
    View rootView;
    /**
     * Stays null when cached content was found in onCreate, so no fetch happens in that case.
     */
    private BaseRequest request;

    public static IndexFragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    protected LoadingDialog loadingDialog;

    HomeData content;

    BannerBinding bannerBinding;
    GroupListBinding dncgBinding;
    GroupListBinding dsktBinding;
    GroupListBinding rmjyBinding;
    GroupListBinding dnykBinding;
    GroupListBinding wyycBinding;
    PromotionsBinding promotionsBinding;
    EntityListGroupBinding groupBinding;
    protected Handler handler;

    // Fills the lists with blank placeholder items shown until the real data arrives
    private void initEmptyContent(HomeData data) {
        if (data == null) {
            data = new HomeData();
        }
        data.dncgItems = new ArrayList<>();
        data.dnykItems = new ArrayList<>();
        data.dsktItems = new ArrayList<>();
        data.dnskItems = new ArrayList<>();
        data.rmjyItems = new ArrayList<>();
        data.wyycItems = new ArrayList<>();
        Episode episode;
        // The same Episode instance goes into all six lists on each pass, giving six placeholder
        // entries per list.
        for (int i = 0; i < 6; i++) {
            episode = new Episode();
            data.dncgItems.add(episode);
            data.dnskItems.add(episode);
            data.dnykItems.add(episode);
            data.dsktItems.add(episode);
            data.rmjyItems.add(episode);
            data.wyycItems.add(episode);
        }

        data.topicList = new ArrayList<>();
        Card card;
        // Eight blank cards stand in for the topic list, and four focus models and four recommends
        // stand in for the banner and promotions.
        for (int i = 0; i < 8; i++) {
            card = new Card();
            data.topicList.add(card);
        }
        data.focusMaps = new ArrayList<>();
        data.recommends = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            BaseModel model = new BaseModel(EntityType.focus);
            data.focusMaps.add(model);
            Recommend recommend = new Recommend();
            data.recommends.add(recommend);
        }
    }

    /**
     * Sets the banner height to the large-banner height from DimensionValues, scaled by
     * ScreenAdapter, and leaves the width as it is. Returns true only when both the view and its
     * layout params exist.
     */
    protected boolean resizeBanner(ViewGroup bannerView) {
        boolean needUpdate = false;
        if (bannerView != null) {
            ViewGroup.LayoutParams params = bannerView.getLayoutParams();
            if (params != null) {
                params.height = ScreenAdapter.scaleValue(DimensionValues.bannerLarge[1]);
                bannerView.setLayoutParams(params);
                needUpdate = true;
            }
        }
        return needUpdate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the cache check so the URL below can carry it; null and empty both mean no
        // signed-in user.
        String userId = UserSession.getUserId();
        content = (HomeData) ValueStore.getInstance().get("indexContent");
        if (content == null) {
            String url = null;
            if (userId == null || userId.isEmpty()) {
                url = "http://www.lessons.example/mapi/v100/?rd=100&";
            } else {
                url = "http://www.lessons.example/mapi/v100/?rd=100&uid=" + userId;
            }
            request = BaseRequest.createGet(url);
            request.setListener(this);
        }
    }

    protected void bindContent(HomeData data) {
        // Content is stored even when no view exists yet, so a later onCreateView binds it.
        content = data;
        if (rootView != null) {
            bannerBinding.setItems(content.focusMaps);
            groupBinding.populate(R.string.dskt_u,
                    new ActionRequest(13, R.string.url_teacher_list).setTitleId(R.string.dskt).setEntityKind(EntityType.album),
                    content.topicList);
            promotionsBinding.bindItems(R.string.tjhd, null, content.recommends);
            // The remaining group lists are filled later by a posted IndexEntriesLoader, after the
            // current message finishes, not within this call.
            handler.post(new IndexEntriesLoader(this));
        }
    }

    @Override
    public void onData(Object data) {
        try {
            // Any failure, including a response that is not a JSONObject, becomes an onError call,
            // and the bad data is neither cached nor bound.
            HomeData homeData = ModelParser.homeParser.parse((JSONObject) data);
            ValueStore.getInstance().put("indexContent", homeData);
            bindContent(homeData);
        } catch (Exception e) {
            onError("Invalid Data", e);
        }
    }

    @Override
    public void onStarted(BaseRequest request) {
        // The dialog is created once and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    @Override
    public void onError(String errorMsg, Throwable error) {
        System.err.println(errorMsg);
        if (error != null) {
            error.printStackTrace();
        }
        MobclickAgent.reportError(getActivity(), error);
        // A request that ends after the fragment has left its activity has nowhere to show this.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.query_dat_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished(BaseRequest request) {
        // Dismisses only if a dialog was created and is still showing, so onFinished without a
        // prior onStarted does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index, container, false);
        ButterKnife.bind(this, rootView);
        RouteNavigator baseActivity = (RouteNavigator) getActivity();
        // container supplies the context, so this view must be created with a non-null parent.
        ConvenientBanner banner = new ConvenientBanner(container.getContext(), true);
        resizeBanner(focusmap);
        // -1 is MATCH_PARENT for both width and height, so the banner fills focusmap.
        focusmap.addView(banner, -1, -1);
        bannerBinding = new BannerBinding(baseActivity).attach(banner);
        groupBinding = new EntityListGroupBinding(getActivity(), baseActivity, EntityType.album,
                TeacherHeadEntityBinding.factory((WebViewHost) getActivity()))
                .initContent()
                .attachView(dskt_u);
        promotionsBinding = new PromotionsBinding(baseActivity).bind(tjhd);

        dncgBinding = new GroupListBinding(baseActivity, EntityType.episode, CourseEntityBinding.courseFactory).setupView(dncg);
        dsktBinding = new GroupListBinding(baseActivity, EntityType.episode, CourseEntityBinding.courseFactory).setupView(dskt);
        rmjyBinding = new GroupListBinding(baseActivity, EntityType.episode, CourseEntityBinding.courseFactory).setupView(rmjy);
        dnykBinding = new GroupListBinding(baseActivity, EntityType.episode, CourseEntityBinding.courseFactory).setupView(dnyk);
        wyycBinding = new GroupListBinding(baseActivity, EntityType.episode, CourseEntityBinding.courseFactory).setupView(wyyc);

        // Created on the UI thread that runs onCreateView. bindContent posts IndexEntriesLoader to
        // it, so it must exist before the bindContent call below.
        handler = new Handler();
        // The request exists only when onCreate found no cached model. It is started before the
        // placeholders are built, and onData later replaces them with the parsed model.
        if (content == null) {
            if (request != null) {
                request.fetch(this, null);
                content = new HomeData();
                initEmptyContent(content);
            }
        }
        bindContent(content);
        return rootView;
    }

}
