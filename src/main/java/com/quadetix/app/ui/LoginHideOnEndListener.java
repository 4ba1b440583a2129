/*
 * Animation listener that, when the animation ends, leaves the login form GONE if hide is true and
 * VISIBLE otherwise; the flag is fixed at construction.
 */
package com.quadetix.app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginHideOnEndListener extends AnimatorListenerAdapter {
    final LoginActivity activity;
    final boolean hide;
    LoginHideOnEndListener(LoginActivity activity, boolean hide) {
        this.activity = activity;
        this.hide = hide;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        activity.formView.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
