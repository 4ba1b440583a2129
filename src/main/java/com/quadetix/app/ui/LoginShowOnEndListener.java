/*
 * Animation listener that, when the animation ends, leaves the progress view VISIBLE if show is
 * true and GONE otherwise; the flag is fixed at construction.
 */
package com.quadetix.app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginShowOnEndListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean show;
    LoginShowOnEndListener(LoginActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
