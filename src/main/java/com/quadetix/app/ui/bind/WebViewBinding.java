/*
 * Shows a text item as a web page. createView builds a frame holding a centered loading image,
 * plus an error view with a reload button. Each setItem replaces the web view in that frame and
 * queues the page load. The error view and loading image are made once and given to every new web
 * view, so createView must run before setItem.
 */
package com.quadetix.app.ui.bind;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadetix.app.R;
import com.quadetix.app.model.TextItem;
import com.quadetix.app.net.BaseRequest;
import com.quadetix.app.ui.WebViewHost;
import com.quadetix.app.ui.view.SuperWebView;

public class WebViewBinding<E extends TextItem> extends ItemBinding<E> {

  private ImageView loadingView;
  private View errorView;
  private Button reloadButton;

  private WebViewHost pageContext;
  SuperWebView webView;

  public WebViewBinding(WebViewHost context) {
    this.pageContext = context;
  }

  public static BindingFactory<WebViewBinding> factory(WebViewHost context) {
    return new WebViewBindingFactory(context);
  }

  @Override
  public View createView(ViewGroup parent, int viewType) {

    LayoutInflater errorInflater = LayoutInflater.from(parent.getContext());
    // Inflated without a parent, so it takes no layout params from the layout's root; the same
    // error view is shared by every web view this binding creates.
    errorView = errorInflater.inflate(R.layout.layout_load_error, null);

    reloadButton = (Button) errorView.findViewById(R.id.btn_reload);
    reloadButton.setOnClickListener(new ReloadClickListener(this));

    FrameLayout loadingLayout = new FrameLayout(parent.getContext());
    loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    ));
    loadingView = new ImageView(parent.getContext());
    Drawable loadingImage = parent.getContext().getResources().getDrawable(R.mipmap.image_loading_page);
    loadingView.setImageDrawable(loadingImage);
    loadingLayout.addView(loadingView);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
    );
    layoutParams.gravity = Gravity.CENTER;
    loadingView.setLayoutParams(layoutParams);

    // The frame, not the web view, is the item view, so it stays the same across setItem calls
    // while web views come and go.
    this.itemView = loadingLayout;

    return itemView;
  }


  @Override
  public void setItem(E item) {
    super.setItem(item);

    // The previous web view is stopped, emptied, removed and destroyed before a new one replaces it.
    if (webView != null) {
      ((ViewGroup) itemView).removeView(webView);
      webView.setLoadingView(null);
      webView.stopLoading();
      webView.setVisibility(View.GONE);
      webView.removeAllViews();
      webView.clearCache(true);
      webView.destroy();
    }

    webView = new SuperWebView(itemView.getContext());
    webView.setLoadingView(loadingView);

    webView.setupWebView(pageContext);
    webView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
    ));
    webView.setLoadErrorView(errorView);
    // The minimum height is in pixels. The web view goes in at index 0, so the frame draws it
    // beneath the loading image.
    itemView.setMinimumHeight(400);
    ((ViewGroup) itemView).addView(webView, 0);

    // The load is handed to BaseRequest.post as a WebLoadRunnable rather than run here; it reads
    // webView when it runs, so it targets the web view that is current then.
    BaseRequest.post(new WebLoadRunnable(this));
  }

}
