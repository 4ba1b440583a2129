/*
 * Hosts a SuperWebView whose page is chosen by the type of the ActionRequest given through
 * setRoute. onCreateView and getAction both read that type, so setRoute must come first.
 * onCreateView binds the views, maps the type to a URL string resource and wires the reload
 * button, the loading and error views and the bridge's userShare call. It then loads the URL with
 * a token appended by RouteUtils. The web view follows the fragment's pause, resume and destroy,
 * and onBackKey lets the host step back through the page history.
 */
package com.quadetix.app.ui.part;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadetix.app.R;
import com.quadetix.app.ui.ActionFragment;
import com.quadetix.app.ui.ActionRequest;
import com.quadetix.app.ui.ClickAction;
import com.quadetix.app.ui.RouteUtils;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.view.SuperWebView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class WebViewFragment extends Fragment implements ActionFragment {

    private Context context;

    JSONObject shareData;
    @Bind(R.id.webview)
    SuperWebView webView;
    @Bind(R.id.back)
    View backView;
    @Bind(R.id.share)
    View shareView;
    @Nullable
    @Bind(R.id.loading)
    View loadingView;
    @Nullable
    @Bind(R.id.layout_error)
    View loadErrorView;
    @Bind(R.id.btn_reload)
    Button btnReload;
    ActionRequest pageRoute;
    private String url;

    public static WebViewFragment newInstance() {
        WebViewFragment fragment = new WebViewFragment();
        return fragment;
    }

    @Override
    public ClickAction getAction() {
        // Only route type 203 has a click action, a WebViewUploadEntry tied to this fragment;
        // every other type gets null.
        if(pageRoute.type == 203) {
            return new WebViewUploadEntry(this);
        }
        return null;
    }

    public WebViewFragment setRoute(ActionRequest pageRoute){
        this.pageRoute = pageRoute;
        return this;
    }

    protected void setShareData(JSONObject data) {
        shareData = data;
        // The share control is visible only while share data is non-null.
        shareView.setVisibility(shareData != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActive(boolean active) {
    }

    /**
     * Returns true only for the back key when the page can go back, after stepping back; otherwise
     * the caller keeps handling the key.
     */
    public boolean onBackKey(int keyCode, KeyEvent event) {
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null)) {
            if (webView.canGoBack()) {
                webView.goBack();
                handled = true;
            }
        }
        return handled;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context saved here is also used by the Umeng pause and resume calls.
        context = container.getContext();
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.activity_webview, null);
        ButterKnife.bind(this, rootView);

        // A type with no case leaves url unchanged, which is null on the first creation.
        switch(pageRoute.type) {
            case 211:
                url = context.getString(R.string.url_about);
                break;
            case 17:
                url = context.getString(R.string.url_forun);
                break;
            case 201:
                url = context.getString(R.string.url_personal_upload);
                break;
            case 202:
                url = context.getString(R.string.url_personal_trades);
                break;
            case 203:
                url = context.getString(R.string.url_personal_posts);
                break;
            case 206:
                url = context.getString(R.string.url_personal_gifts);
                break;
            case 204:
                url = context.getString(R.string.url_personal_favorite);
                break;
            case 205:
                url = context.getString(R.string.url_personal_messages);
                break;
        }
        btnReload.setOnClickListener(new WebViewReloadListener(this));
        // Either view may be null, because the binder treats both as optional.
        webView.setLoadErrorView(loadErrorView);
        webView.setLoadingView(loadingView);
        webView.setupWebView((WebViewHost) getActivity());
        // Calls the page's userShare handler right away; the reply goes to a
        // WebViewResponseCallback holding this fragment.
        webView.getBridge().callHandler("userShare", null, new WebViewResponseCallback(this));

        // Share and back start hidden; setShareData can show the share control later.
        shareView.setVisibility(View.GONE);
        backView.setVisibility(View.GONE);
        webView.loadPage(RouteUtils.appendToken(rootView.getContext(), url));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Teardown order is stop loading, hide, remove child views, clear the cache including disk
        // files, then destroy the web view, all before the fragment's own onDestroy.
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
        // The pause is forwarded to the web view and to Umeng, using the context saved in
        // onCreateView.
        webView.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the web view and Umeng analytics are resumed after the fragment.
        webView.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
