package com.quadetix.app.ui.part;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download the forum page starts to whatever app opens its URL.
 */
class ForumDownloadListener implements DownloadListener {
    final ForumFragment fragment;

    ForumDownloadListener(ForumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Only the URL goes on. With no app for it this throws, and it also throws while the
        // fragment is detached.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
