/*
 * Click handler that reloads the forum fragment's web view, and does nothing while that view is
 * null.
 */
package com.quadetix.app.ui.part;

import android.view.View;

class ForumReloadListener implements View.OnClickListener {
    final ForumFragment fragment;

    ForumReloadListener(final ForumFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if(this.fragment.webView != null) {
            this.fragment.webView.reload();
        }
    }
}
