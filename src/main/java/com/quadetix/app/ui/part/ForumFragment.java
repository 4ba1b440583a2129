/*
 * Shows a forum page in a SuperWebView inside a fragment. onCreateView inflates the layout and
 * binds the views, then gives the web view its loading and error views and the hosting activity as
 * WebViewHost. It then loads the forum URL with a token appended and asks the page bridge for
 * share data through a callback. The share button starts hidden, and setShareData shows it only
 * while the share data is non-null. The lifecycle methods forward pause and resume to the web view
 * and tear it down on destroy.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.ui.ActionFragment;
import com.quadetix.app.ui.ClickAction;
import com.quadetix.app.ui.RouteUtils;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.view.SuperWebView;

import org.json.JSONObject;

public class ForumFragment extends Fragment implements ActionFragment {
    @Bind(R.id.webview) SuperWebView webView;
    @Bind(R.id.back)
    View backView;
    @Bind(R.id.share)
    View shareView;
    @Nullable @Bind(R.id.loading) View loadingView;
    @Nullable @Bind(R.id.layout_error) View loadErrorView;
    @Nullable @Bind(R.id.btn_reload) Button btnReload;
    private String forumUrl;

    JSONObject shareData;
    public static ForumFragment newInstance() {
        ForumFragment fragment = new ForumFragment();
        return fragment;
    }

    @Override
    public ClickAction getAction() {
        return new ForumUploadEntry(this);
    }

    @Override
    public void setActive(boolean active) {

    }

    protected void setShareData(JSONObject data) {
        shareData = data;
        if (shareData != null) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout attributes are not applied against
        // a container.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_webview, null);
        ButterKnife.bind(this, rootView);
        webView.setLoadingView(loadingView);
        webView.setLoadErrorView(loadErrorView);
        // getActivity() must implement WebViewHost, or this cast throws ClassCastException.
        webView.setupWebView((WebViewHost) getActivity());
        webView.setDownloadListener(new ForumDownloadListener(this));
        shareView.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
        btnReload.setOnClickListener(new ForumReloadListener(this));
        forumUrl = getString(R.string.url_forum);

        webView.loadPage(RouteUtils.appendToken(rootView.getContext(), forumUrl));
        // Calls the page bridge handler named userShare with no payload; the reply goes to a
        // ForumResponseCallback that holds this fragment.
        webView.getBridge().callHandler("userShare", null, new ForumResponseCallback(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops loading, hides and empties the web view and clears its cache, including disk files
        // because of the true argument, before destroy(). This assumes onCreateView ran, so
        // webView is set.
        webView.stopLoading();
        webView.setVisibility(View.GONE);
        webView.removeAllViews();
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
