/*
 * ViewPager whose swiping can be switched off: with scrolling off it swallows touches without
 * paging and does not take touches from its children.
 */
package com.quadetix.app.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GuideViewPager extends ViewPager {

    private boolean scrollable = true;

    public GuideViewPager(Context context) {
        super(context);
    }

    public GuideViewPager(final Context context,final AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if(scrollable){
            return super.onTouchEvent(ev);
        }else {
            // Returning true consumes the event, so parent views do not get it either, while the
            // pager stays on its page.
            return true;
        }
    }

    /**
     * When scrolling is off, drags that start on a child view are not taken over either.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置是否可以滑动
     */
    public void setScrollble(final boolean scrollable) {
        // Takes effect from the next touch event; a drag already under way is not cancelled here.
        this.scrollable = scrollable;
    }

}
