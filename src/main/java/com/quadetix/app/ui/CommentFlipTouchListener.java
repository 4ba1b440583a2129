package com.quadetix.app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.quadetix.app.R;

/**
 * Swipe handler for emoji pages; one gesture flips at most one page and keeps the page indicator
 * in step.
 */
class CommentFlipTouchListener implements View.OnTouchListener {
    final CommentActivity activity;
    ViewFlipper flipper;

    public CommentFlipTouchListener(CommentActivity activity, ViewFlipper flipper) {
        this.activity = activity;
        this.flipper = null;
        this.flipper = flipper;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int i2;
        switch (event.getAction()) {
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
            case 0:
                activity.touchX = event.getX();
                activity.touchEnabled = true;
                break;
            case 1:
                activity.touchEnabled = true;
                break;
            case 2:
                // a horizontal move of more than 60px flips one page, once per gesture
                if (activity.touchEnabled) {
                    if (event.getX() - activity.touchX > 60.0f) {
                        activity.touchEnabled = false;
                        i2 = this.flipper.getDisplayedChild();
                        // At the first page a right swipe still uses up the gesture without
                        // flipping.
                        if (i2 > 0) {
                            this.flipper.setInAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.left_in));
                            this.flipper.setOutAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.right_out));
                            this.flipper.showPrevious();
                            i2--;
                            activity.selectPoint(i2);
                            break;
                        }
                    } else if (event.getX() - activity.touchX < -60.0f) {
                        activity.touchEnabled = false;
                        i2 = this.flipper.getDisplayedChild();
                        // Example: with 3 pages, index 2 is the last, so a left swipe there does
                        // nothing.
                        if (i2 < activity.emoticonPages.size() - 1) {
                            this.flipper.setInAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.right_in));
                            this.flipper.setOutAnimation(AnimationUtils
                                    .loadAnimation(activity, R.anim.left_out));
                            this.flipper.showNext();
                            i2++;
                            activity.selectPoint(i2);
                            break;
                        }
                    }
                }
                break;
        }
        // Returning false leaves the touch for the grid, so emoticon clicks still work.
        return false;
    }
}
