/*
 * Lays out a header above, the scrolling target in the middle and a footer below, and moves them
 * with vertical drags the target itself cannot take. The touch methods choose between pulling and
 * pushing, moveTo and pushDistance record how far each has gone, and onLayout places all three
 * views from that state, so every move ends in requestLayout. Releasing a pull past the header's
 * height starts refreshing; releasing a push settles the footer at its height or back at 0.
 */
package com.quadetix.app.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Holds a header, one scrolling target and a footer. Pulling the target down past the header's
 * height refreshes; pushing it up at its end past the footer's height loads more.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * The header and footer move half as far as the finger: a 200 px drag moves them 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATE_DURATION = 200;

    AnimationListenerLayout headViewContainer;
    private final RelativeLayout footerViewContainer;
    private View target;
    DefaultProgressView defaultProgressView;

    OnPullRefreshListener refreshListener;
    OnPushLoadMoreListener loadMoreListener;

    /**
     * While either flag is set, both touch methods return false at once and leave all touches to
     * the target.
     */
    boolean refreshing;
    boolean loadingMore;
    /**
     * True only for a refresh started by a released pull; setRefreshing(boolean) always leaves it
     * false.
     */
    boolean notifyRefresh;
    boolean animationFinished = true;
    boolean usingCustomStart;
    boolean usingDefaultHeader = true;
    boolean scale;
    private boolean targetScrollWithLayout = true;

    float spinnerFinalOffset;
    float startingScale;
    /**
     * Header's top while hidden: minus its own height, so it sits just above the layout.
     */
    int originalOffsetTop;
    /**
     * Header's current top; while pulled it runs from originalOffsetTop to originalOffsetTop plus
     * twice the header height.
     */
    int currentTargetOffsetTop;
    int from;
    /**
     * How far the footer and the target are pushed up, 0 to twice the footer height.
     */
    int pushDistance;

    private final int headerViewHeight;
    private final int footerViewHeight;
    private final int touchSlop;
    private float initialMotionY;
    private boolean pulling;
    private boolean pushing;

    /** The header shown until setHeaderView gives another. */
    static class DefaultProgressView extends ProgressBar implements Runnable {
        /**
         * Volatile so that a loop in run on another thread sees setOnDraw(false) and stops.
         */
        private volatile boolean onDraw;

        DefaultProgressView(Context context) {
            super(context);
        }

        void setOnDraw(boolean onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public void run() {
            // Blocks, redrawing every 50 ms until setOnDraw(false); on the UI thread it would
            // stall drawing, and postInvalidate is the redraw call that works from other threads.
            while (onDraw) {
                postInvalidate();
                SystemClock.sleep(50);
            }
        }
    }

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerViewHeight = (int) (50 * density);
        footerViewHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The refresh position is one header height below the hidden one, which is a header top of
        // 0.
        spinnerFinalOffset = headerViewHeight;
        originalOffsetTop = -headerViewHeight;
        currentTargetOffsetTop = originalOffsetTop;

        headViewContainer = new AnimationListenerLayout(this, context);
        defaultProgressView = new DefaultProgressView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(headerViewHeight, headerViewHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        headViewContainer.addView(defaultProgressView, params);
        headViewContainer.setVisibility(View.GONE);
        addView(headViewContainer);
        footerViewContainer = new RelativeLayout(context);
        addView(footerViewContainer);
    }

    public void setHeaderView(View child) {
        // null is ignored; otherwise the default progress view is removed and the new header is as
        // wide as the layout and headerViewHeight tall.
        if (child != null) {
            usingDefaultHeader = false;
            headViewContainer.removeAllViews();
            headViewContainer.addView(child, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerViewHeight));
        }
    }

    public void setFooterView(View child) {
        if (child != null) {
            footerViewContainer.removeAllViews();
            footerViewContainer.addView(child, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, footerViewHeight));
        }
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Shows or ends refreshing without telling the listener to refresh. */
    public void setRefreshing(boolean refreshing) {
        // Jumps to the refresh position at once, without animation and without notifyRefresh: with
        // a 100 px header at -100 it moves by +100 to a top of 0.
        if (refreshing && !this.refreshing) {
            this.refreshing = true;
            notifyRefresh = false;
            headViewContainer.setVisibility(View.VISIBLE);
            moveTo((int) (spinnerFinalOffset + originalOffsetTop) - currentTargetOffsetTop, true);
        } else {
            setRefreshing(refreshing, false);
        }
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing != refreshing) {
            notifyRefresh = notify;
            this.refreshing = refreshing;
            if (refreshing) {
                from = currentTargetOffsetTop;
                startHeaderAnimation(new MoveToTargetAnimation(this), new RefreshEndListener(this));
            } else {
                // Stops any redraw loop of the default progress view before the animation that
                // ends the refresh.
                defaultProgressView.setOnDraw(false);
                startScaleDownAnimation(new RefreshEndListener(this));
            }
        }
    }

    /** Shows or ends loading more; ending it moves the footer away. */
    public void setLoadMore(boolean loadMore) {
        // true only sets the flag, which blocks touch handling; false does nothing unless
        // loadingMore is set, and then animates pushDistance back to 0.
        if (loadMore) {
            loadingMore = true;
        } else if (loadingMore) {
            animatePush(0);
        }
    }

    void startScaleDownAnimation(Animation.AnimationListener listener) {
        startHeaderAnimation(new ReverseProgressAnimation(this), listener);
    }

    /** Runs a header animation frame by frame on a ValueAnimator, telling the listener its start and end. */
    private void startHeaderAnimation(final Animation animation, Animation.AnimationListener listener) {
        animation.setDuration(ANIMATE_DURATION);
        animation.setAnimationListener(listener);
        animation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        final Transformation transformation = new Transformation();
        // The Animation is never attached to a view, so nothing else advances it; at fraction 0.5
        // elapsed is 100 ms, and the last frame reaches 200 ms, ending it.
        ValueAnimator frames = ValueAnimator.ofFloat(0f, 1f);
        frames.setDuration(ANIMATE_DURATION);
        frames.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                long elapsed = (long) (animator.getAnimatedFraction() * ANIMATE_DURATION);
                animation.getTransformation(animation.getStartTime() + elapsed, transformation);
            }
        });
        frames.start();
    }

    private void animatePush(int targetDistance) {
        // Starts from the current pushDistance: releasing at 130 px with a 100 px footer animates
        // 130 down to 100, and at 60 px, 60 down to 0.
        ValueAnimator animator = ValueAnimator.ofInt(pushDistance, targetDistance);
        animator.setDuration(ANIMATE_DURATION);
        animator.addUpdateListener(new OffsetUpdateListener(this));
        animator.addListener(new RefreshAnimatorListener(this, targetDistance));
        animator.start();
    }

    void setTriggerPercentage(float percent) {
        ViewCompat.setAlpha(defaultProgressView, percent);
    }

    void setAnimationProgress(float progress) {
        if (scale) {
            ViewCompat.setScaleX(headViewContainer, progress);
            ViewCompat.setScaleY(headViewContainer, progress);
        }
    }

    /** Moves the header (and the target with it) by offset pixels. */
    void moveTo(int offset, boolean requiresUpdate) {
        headViewContainer.bringToFront();
        headViewContainer.offsetTopAndBottom(offset);
        // Read back from the view after the shift, so the field follows the header's real top.
        currentTargetOffsetTop = headViewContainer.getTop();
        if (requiresUpdate) {
            invalidate();
        }
        updateListenerCallback();
        // onLayout places the target from the new offset, so the content follows the header.
        requestLayout();
    }

    void updateListenerCallback() {
        if (refreshListener != null) {
            // Reports how far the header has come down: 0 when hidden, the header height at the
            // refresh position.
            refreshListener.onPullProgress(currentTargetOffsetTop - originalOffsetTop);
        }
    }

    void updateFooterViewPosition() {
        requestLayout();
        if (loadMoreListener != null) {
            loadMoreListener.onScrollProgress(pushDistance);
        }
    }

    void resetTargetLayout() {
        // Returns both offsets to rest at once, without animation; the next layout hides the
        // header and unpushes the target.
        pushDistance = 0;
        currentTargetOffsetTop = originalOffsetTop;
        requestLayout();
    }

    private void ensureTarget() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headViewContainer && child != footerViewContainer) {
                    target = child;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        headViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerViewHeight, MeasureSpec.EXACTLY));
        footerViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerViewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (target != null) {
            // With a 100 px header pulled to a top of 50, the target sits at 150; pushed by 60
            // with the header hidden, at -60. With targetScrollWithLayout false only the push
            // moves it.
            int top = (targetScrollWithLayout ? currentTargetOffsetTop - originalOffsetTop : 0) - pushDistance;
            target.layout(0, top, width, top + height);
        }
        headViewContainer.layout(0, currentTargetOffsetTop, width, currentTargetOffsetTop + headerViewHeight);
        footerViewContainer.layout(0, height - pushDistance, width, height - pushDistance + footerViewHeight);
    }

    private boolean canChildScroll(int direction) {
        // Direction -1 asks whether the target can still scroll up, 1 whether it can scroll down;
        // with no target both answers are false.
        return target != null && ViewCompat.canScrollVertically(target, direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // Returning false lets the target take the whole gesture while refreshing or loading.
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                pulling = false;
                pushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialMotionY;
                // A pull needs more than touchSlop downward with the target at its top; a push
                // needs the same upward with the target at its end and a load-more listener set.
                if (dy > touchSlop && !canChildScroll(-1)) {
                    pulling = true;
                } else if (dy < -touchSlop && !canChildScroll(1) && loadMoreListener != null) {
                    pushing = true;
                }
                break;
            default:
                pulling = false;
                pushing = false;
                break;
        }
        return pulling || pushing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loadingMore) {
            return false;
        }
        float dy = (ev.getY() - initialMotionY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // && binds before ||: a pull already under way continues even if the finger goes
                // back above its start, and the clamp then holds the header at its hidden top.
                if (pulling || dy > 0 && !canChildScroll(-1)) {
                    pulling = true;
                    headViewContainer.setVisibility(View.VISIBLE);
                    // The drag is clamped to 0 to 2 header heights: with a 100 px header, a 300 px
                    // finger move gives dy 150 and a top of 50.
                    int top = originalOffsetTop + (int) Math.min(Math.max(dy, 0), headerViewHeight * 2);
                    moveTo(top - currentTargetOffsetTop, true);
                    if (refreshListener != null) {
                        // Tells the listener whether releasing now would refresh, that is whether
                        // the halved drag exceeds the header height.
                        refreshListener.setHeadState(dy > headerViewHeight);
                    }
                } else if (pushing || dy < 0 && !canChildScroll(1) && loadMoreListener != null) {
                    pushing = true;
                    // The same clamp for pushes: a 120 px upward finger move with a 100 px footer
                    // gives 60, not yet the footer's height.
                    pushDistance = (int) Math.min(Math.max(-dy, 0), footerViewHeight * 2);
                    updateFooterViewPosition();
                    loadMoreListener.setFooterState(pushDistance >= footerViewHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Needs a halved drag above the header height, so a 100 px header needs more
                    // than 200 px of finger travel.
                    if (dy > headerViewHeight) {
                        setRefreshing(true, true);
                    } else {
                        startScaleDownAnimation(new RefreshEndListener(this));
                    }
                } else if (pushing) {
                    pushing = false;
                    // The footer settles at its full height when pushed far enough, otherwise
                    // slides back to 0.
                    animatePush(pushDistance >= footerViewHeight ? footerViewHeight : 0);
                }
                return false;
            default:
                return true;
        }
    }
}
