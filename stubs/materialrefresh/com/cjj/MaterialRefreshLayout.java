package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for the cjj MaterialRefreshLayout library, written from its callers in this app: a
 * FrameLayout around one content child (declared in XML).
 * <p>
 * Dragging down while the content cannot scroll further up calls
 * {@link MaterialRefreshListener#onRefresh}; dragging up while the content cannot scroll further
 * down calls {@link MaterialRefreshListener#onRefreshLoadMore}, if setLoadMore(true) was called.
 * The finger has to travel {@link #TRIGGER_DP} dp; shorter drags spring back. While dragging, the
 * content follows the finger at half speed. While a refresh or load is running, a small spinner
 * shows at the top or bottom and no new gesture starts until finishRefresh() or
 * finishRefreshLoadMore() ends it.
 */
public class MaterialRefreshLayout extends FrameLayout {

    /** Finger travel, in dp, needed to start a refresh or load more. */
    static final int TRIGGER_DP = 70;

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;

    private final ProgressBar headerProgress;
    private final ProgressBar footerProgress;
    private final int touchSlop;
    private final int triggerDistance;

    /** Start of the current gesture. */
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when no pull is in progress. */
    private int pullDirection;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = (int) (TRIGGER_DP * density + 0.5f);
        int size = (int) (36 * density + 0.5f);

        headerProgress = new ProgressBar(context);
        headerProgress.setIndeterminate(true);
        headerProgress.setVisibility(View.GONE);
        addView(headerProgress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        footerProgress = new ProgressBar(context);
        footerProgress.setIndeterminate(true);
        footerProgress.setVisibility(View.GONE);
        addView(footerProgress, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The spinners were added before the XML child; keep them drawn on top of it.
        headerProgress.bringToFront();
        footerProgress.bringToFront();
    }

    /**
     * Enables or disables the pull-up gesture that calls onRefreshLoadMore.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Ends the pull-down refresh state and hides its spinner.
     */
    public void finishRefresh() {
        refreshing = false;
        headerProgress.setVisibility(View.GONE);
    }

    /**
     * Ends the pull-up load-more state and hides its spinner.
     */
    public void finishRefreshLoadMore() {
        loadingMore = false;
        footerProgress.setVisibility(View.GONE);
    }

    /**
     * The content child: the first child that is not one of the spinners.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerProgress && child != footerProgress) {
                return child;
            }
        }
        return null;
    }

    /**
     * Which pull a vertical movement of dy starts: 1 down, -1 up, 0 none.
     */
    private int detectPull(float dy) {
        View content = getContent();
        if (content == null || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (loadMore && dy < -touchSlop && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = detectPull(ev.getY() - downY);
                }
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the content did not take the touch; keep the gesture.
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = detectPull(dy);
                }
                if (content != null && pullDirection != 0) {
                    float offset = pullDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                    content.setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (pullDirection > 0 && dy >= triggerDistance) {
                    startRefresh();
                } else if (pullDirection < 0 && -dy >= triggerDistance) {
                    startLoadMore();
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        headerProgress.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        footerProgress.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onRefreshLoadMore(this);
        }
    }
}
