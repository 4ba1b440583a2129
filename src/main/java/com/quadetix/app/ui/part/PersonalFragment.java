/*
 * Shows the signed-in user's personal page, or a not-logged-in panel when there is no user id.
 * onCreateView wraps everything in a FrameLayout container, which loadContent clears and refills.
 * For a user, loadContent builds a pull-to-zoom header with head and back views plus a content
 * view, binds them, and fetches the profile and the content counts. Both responses arrive at
 * onData, which tells them apart by whether a uid key is present. setActive reloads when the
 * session user differs from the one shown.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.net.DataCallback;
import com.quadetix.app.ui.ActionFragment;
import com.quadetix.app.ui.ClickAction;
import com.quadetix.app.ui.GeneralActivity;
import com.quadetix.app.ui.bind.BindingListener;
import com.quadetix.app.ui.bind.PersonalContentBinding;
import com.quadetix.app.ui.bind.PersonalHeadBinding;
import com.quadetix.app.ui.bind.ReferenceBinding;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends Fragment implements DataCallback, ActionFragment, BindingListener {
    /**
     * The FrameLayout made in onCreateView; it is null before that, and setActive checks it so it
     * never reloads without a view.
     */
    protected ViewGroup container;
    protected int style;

    /**
     * The user id the current content was built for; setActive compares it with the session user.
     */
    protected String uid;
    protected BaseRequest profileRequest;
    protected BaseRequest contentRequest;

    protected PersonalHeadBinding headBinding;
    protected PersonalContentBinding contentBinding;

    @Bind(R.id.list)
    PullToZoomScrollViewEx zoomViewEx;
    @BindDimen(R.dimen.zoom_head_height)
    int headerHeight;

    public static PersonalFragment newInstance(int style) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ClickAction getAction() {
        return null;
    }

    /**
     * Made once per fragment and passed to each new PersonalHeadBinding.
     */
    View.OnClickListener clickListener = new PersonalEditClickListener(this);

    protected void loadContent(LayoutInflater inflater, String userId) {
        // Views from a previous user are removed first, so switching users rebuilds the whole
        // panel.
        container.removeAllViews();
        uid = userId;
        if (uid != null && !uid.isEmpty()) {
            profileRequest = BaseRequest.createGet("http://www.lessons.example/mapi/v100/?rd=104&uid=" + uid);
            contentRequest = BaseRequest.createGet("http://www.lessons.example/mapi/v100/?rd=129&uid=" + uid);

            View fragmentPanel = inflater.inflate(R.layout.fragment_header_panel, container, false);
            // Binding here fills zoomViewEx and headerHeight from the panel, and the lines below
            // need both.
            ButterKnife.bind(this, fragmentPanel);
            View headView = inflater.inflate(R.layout.comp_personal_head, container, false);
            View backView = inflater.inflate(R.layout.comp_personal_back, container, false);
            zoomViewEx.setHeaderView(headView);
            zoomViewEx.setZoomView(backView);
            headBinding = new PersonalHeadBinding(getActivity(), clickListener).bind(headView);

            View contentView = inflater.inflate(R.layout.comp_personal_content, container, false);
            zoomViewEx.setScrollContentView(contentView);
            contentBinding = new PersonalContentBinding().bindView(contentView).setUserId(uid);
            contentBinding.bindAccount(this);

            // The header takes the full width and the height read from the zoom head dimension.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
            zoomViewEx.setHeaderLayoutParams(params);
            zoomViewEx.setZoomEnabled(true);
            // The profile is always fetched; the local branch is never taken
            if (!false) {
                profileRequest.fetch(this, null);
            } else {
                headBinding.bindUser((JSONObject) null);
            }
            contentRequest.fetch(this, null);
            // -1 for both sizes is MATCH_PARENT, so the panel fills the container.
            container.addView(fragmentPanel, -1, -1);
        } else {
            View notLogin = inflater.inflate(R.layout.comp_not_login, container, false);
            notLogin.setOnClickListener(new PersonalLoginClickListener(this));
            container.addView(notLogin, -1, -1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        style = getArguments().getInt("style", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        container = new FrameLayout(group.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String userId = UserSession.getUserId();
        loadContent(getActivity().getLayoutInflater(), userId);
        return container;
    }

    @Override
    public void setActive(boolean active) {
        if (!active) {
            return;
        }
        String userId = UserSession.getUserId();
        // Reloads when a user signs in (uid null, session id set) or when the shown id differs
        // from the session id, which includes sign-out. For example, uid "7" with a null session
        // id reloads into the not-logged-in panel, while both null does nothing.
        if (container != null && (uid == null && userId != null || uid != null && !uid.equals(userId))) {
            loadContent(getActivity().getLayoutInflater(), userId);
        }
    }

    @Override
    public void onReferenceClick(ReferenceBinding referenceBinding) {
        if (referenceBinding.getData() != null) {
            try {
                Intent intent = new Intent(getActivity(), GeneralActivity.class);
                // The reference data is passed as a JSON string under the route extra. The
                // activity, not this fragment, is started for result with request code 1.
                String param = referenceBinding.getData().toJson().toString();
                intent.putExtra("route", param);
                getActivity().startActivityForResult(intent, 1);
            } catch (JSONException ex) {
                onError(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void onData(Object data) {
        try {
            JSONObject jsonObject = (JSONObject) data;
            // Profile responses carry uid, and any other object is treated as content counts. A
            // response that is not a JSONObject throws ClassCastException, which is only logged
            // and reported.
            if (jsonObject.has("uid")) {
                headBinding.bindUser(jsonObject);
            } else {
                contentBinding.bindCounts(jsonObject);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            MobclickAgent.reportError(getActivity(), ex);
        }
    }

    @Override
    public void onError(String errorMsg, Throwable error) {
        Log.e("PersonalFragment", errorMsg, error);
        MobclickAgent.reportError(getActivity(), error);
        // A request that ends after the fragment has left its activity has nowhere to show this.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.query_dat_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
