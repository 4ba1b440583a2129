/*
 * Shows a routed page in a SuperWebView and serves as that view's host for login, sub-requests and
 * results. onCreate parses the route from the intent extra first, because its type and entity id
 * pick the URL that is both loaded and shared. The token is appended unless the route is type 153
 * pointing off-site. startRequest and onActivityResult share one requester slot: request code 1 is
 * login and code 2 is a forwarded request. Share data, once set, reveals the share button that
 * opens the share sheet.
 */
package com.quadetix.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.quadetix.app.R;
import com.quadetix.app.auth.UserSession;
import com.quadetix.app.ui.view.SuperWebView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class WebViewActivity extends Activity implements WebViewHost {

    ViewGroup contentView;
    @Bind(R.id.webview) SuperWebView webView;
    @Bind(R.id.back) View backView;
    @Bind(R.id.share) View shareView;
    @Nullable
    @Bind(R.id.loading) View loadingView;
    @Nullable
    @Bind(R.id.layout_error) View loadErrorView;
    @Bind(R.id.btn_reload) Button btnReload;

    /**
     * Single pending callback for startRequest. It is set when a code-2 request starts and cleared
     * when its result arrives, so at most one is outstanding.
     */
    protected ActivityResultCallback requester;
    ActionRequest route;
    /**
     * Share payload; while it is null the share button is hidden and showShareDialog does nothing.
     */
    JSONObject shareData;
    private String entityId;
    /**
     * Used both as the base of the loaded page URL and, without a token, as the link in the share
     * sheet.
     */
    private String shareUrl;

    protected ViewGroup initContentView() {
        contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_webview, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        return contentView;
    }

	@Override
	public Context getContext() {
		return this;
	}

    @Override
    public void startRequest(Intent intent, ActivityResultCallback callback) {
        // With no logged-in user the request is replaced by the login screen under code 1 and the
        // callback is not stored; after login the page reloads.
        if (UserSession.getInstance().getUser() == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        } else if (requester == null) {
            requester = callback;
            startActivityForResult(intent, 2);
        } else {
            // A second request while one is pending is dropped: the exception is only printed, and
            // its callback is never called.
            new Exception("already has a requester").printStackTrace();
        }
    }

    @Override
    public void setResultExtras(Bundle extras) {
        Intent result = new Intent();
        result.putExtras(extras);
        // Result code 1 is the same success code that onActivityResult checks for code-2 requests.
        setResult(1, result);
    }

    protected void setShareData(JSONObject json) {
        this.shareData = json;
        // Visibility follows the payload, so passing null hides the share button again.
        shareView.setVisibility(this.shareData != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishOrBack(boolean isSubPage) {
        // A sub page closes outright; otherwise onBackPressed first walks back through the web
        // history.
        if (isSubPage) {
            finish();
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the login launched by startRequest; reloading lets the page pick up
        // the new session.
        if (requestCode == 1) {
            // returned from login
            webView.reload();
        } else if (requestCode == 2) {
            // returned from an activity started by startRequest
            if (resultCode == 1) {
                // Only result code 1 counts as success, and the callback's answer decides the
                // reload. data.getExtras is read directly, so a success result must carry an
                // Intent.
                if (requester.accept(data.getExtras())) {
                    webView.reload();
                }
            } else {
                // Any other result code, including a plain back press, is reported as cancel.
                requester.cancel();
            }
            // Clearing the slot after either outcome lets the next startRequest go through.
            requester = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through web history first and leaves the activity only when there is none;
        // webView stays null until initContentView has bound it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a parseable route extra, because route.type and entityId are read right after
        // this call.
        parseRoute();
        initContentView();
        // Stays hidden until share data arrives through setShareData.
        shareView.setVisibility(View.GONE);

        // 151 and 152 build course and video URLs from the entity id, and 153 uses the route
        // argument as the URL itself. Any other type leaves shareUrl null.
        switch (route.type) {
            case 151:
                shareUrl = getString(R.string.jump_course, entityId);
                break;
            case 152:
                shareUrl = getString(R.string.jump_video, entityId);
                break;
            case 153:
                shareUrl = route.argument;
                break;
        }

        backView.setOnClickListener(new WebViewBackListener(this));
        shareView.setOnClickListener(new WebViewShareListener(this));

        btnReload.setOnClickListener(new WebViewReloadListener(this));
        webView.setLoadErrorView(loadErrorView);
        webView.setLoadingView(loadingView);

        webView.setupWebView(this);
        webView.setDownloadListener(new WebViewDownloadListener(this));
        // Calls the page's userShare bridge handler with no data; the reply goes to a
        // WebViewResponseCallback.
        webView.getBridge().callHandler("userShare", null, new WebViewResponseCallback(this));

        String pageUrl = shareUrl;
        // Type 153 URLs get the token only when isSiteUrl matches the site host, while every other
        // type gets it. Example: a 153 route to another host loads exactly as given.
        if (route.type != 153 || isSiteUrl(shareUrl)) {
            pageUrl = RouteUtils.appendToken(this, shareUrl);
        }
        webView.loadPage(pageUrl);
        new CacheLoadTask(this).execute();
    }

    /**
     * Compares only scheme and host: http or https on the same host as the jump_context resource,
     * ignoring case; path and port are not checked.
     */
    private boolean isSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri site = Uri.parse(getString(R.string.jump_context));
        String scheme = target.getScheme();
        String host = target.getHost();
        // Example: an https URL on the site host matches, while an ftp URL or one with no host
        // does not.
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(site.getHost());
    }

    protected ActionRequest parseRoute() {
        String json = getIntent().getStringExtra("route");
        try {
            route = ActionRequest.fromJson(new JSONObject(json));
            entityId = route.entityId;
        } catch (Exception e) {
            // On failure the error is only logged, and route and entityId keep their earlier
            // values, which are null in a fresh activity.
            Log.e("WebViewActivity", e.getMessage(), e);
        }

        return route;
    }

    void showShareDialog() {
        // Without share data the call does nothing.
        if (shareData != null) {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // Each text falls back to a default when the payload lacks it; the image URL falls
            // back to null.
            oks.setTitle(shareData.optString("title", "分享"));
            oks.setText(shareData.optString("desc", "分享一个很棒的视频~"));
            oks.setImageUrl(shareData.optString("img", null));
            // The shared link is shareUrl, which never carries the token that pageUrl may have.
            oks.setUrl(shareUrl);
            oks.setComment("分享一个很棒的视频~");
            oks.setSite(getString(R.string.app_title));
            oks.setSiteUrl(getString(R.string.jump_context));

            // 启动分享GUI
            oks.show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view and the analytics session are paused here and resumed in onResume, in step
        // with the activity lifecycle.
        webView.onPause();
        MobclickAgent.onPause(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
        MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// The web view is destroyed before the activity's own teardown in super.onDestroy.
		webView.destroy();
		webView.removeAllViews();
		super.onDestroy();
	}

}
