/*
 * Turns horizontal drags on the emoji pager into page flips. ACTION_DOWN records the start x and
 * arms a flip. A move past the threshold disarms it, flips one page with matching slide animations
 * and updates the page marker through selectPoint. The touchX and touchEnabled state lives on the
 * activity, which shares it with this listener.
 */
package com.quadetix.app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.quadetix.app.R;

class CommentFlipTouchListener implements View.OnTouchListener {
    final CommentActivity activity;
    ViewFlipper flipper;

    public CommentFlipTouchListener(CommentActivity activity, ViewFlipper flipper) {
        this.activity = activity;
        this.flipper = flipper;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int page;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchX = event.getX();
                activity.touchEnabled = true;
                break;
            case MotionEvent.ACTION_UP:
                activity.touchEnabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // a horizontal move of more than 60px flips one page, once per gesture
                if (activity.touchEnabled) {
                    // Example: down at x=100 and a move to x=170 gives 70, so the pager shows the
                    // previous page; from page 2 it goes to 1 and selectPoint(1) runs.
                    if (event.getX() - activity.touchX > 60.0f) {
                        // Disarmed before the edge check, so a drag at page 0 is used up and does
                        // nothing until the next down or up re-arms it.
                        activity.touchEnabled = false;
                        page = this.flipper.getDisplayedChild();
                        if (page > 0) {
                            this.flipper.setInAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.left_in));
                            this.flipper.setOutAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.right_out));
                            this.flipper.showPrevious();
                            page--;
                            activity.selectPoint(page);
                            break;
                        }
                    } else if (event.getX() - activity.touchX < -60.0f) {
                        activity.touchEnabled = false;
                        page = this.flipper.getDisplayedChild();
                        // The last page index is emoticonPages.size() - 1. On that page a leftward
                        // drag is consumed without flipping.
                        if (page < activity.emoticonPages.size() - 1) {
                            this.flipper.setInAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.right_in));
                            this.flipper.setOutAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.left_out));
                            this.flipper.showNext();
                            page++;
                            activity.selectPoint(page);
                            break;
                        }
                    }
                }
                break;
        }
        // Returning false leaves the touch unconsumed so the view still receives it.
        return false;
    }
}
