/*
 * Relays this layout's own animation start and end callbacks to one optional AnimationListener. It
 * passes along the animation currently attached to the view, so the listener can react without
 * wrapping the Animation itself.
 */
package com.quadetix.app.ui.view;

import android.content.Context;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class AnimationListenerLayout extends RelativeLayout {

    final SuperSwipeRefreshLayout refreshLayout;
    /**
     * Null until setListener is called; both callbacks check it, so with no listener only the
     * RelativeLayout behaviour runs.
     */
    private Animation.AnimationListener listener;

    public AnimationListenerLayout(SuperSwipeRefreshLayout refreshLayout, Context context) {
        super(context);
        this.refreshLayout = refreshLayout;
    }

    public void setListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (listener != null) {
            // getAnimation() gives the animation currently set on this view, which is null if none
            // is attached.
            listener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (listener != null) {
            listener.onAnimationStart(getAnimation());
        }
    }

}
