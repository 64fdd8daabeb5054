package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for the handmark PullToRefresh library's base view, written from its callers in this
 * app: a vertical LinearLayout holding a header, the refreshable view and a footer.
 * <p>
 * Dragging down while the refreshable view cannot scroll further up shows the header; letting go
 * after {@link #TRIGGER_DP} dp of finger travel calls
 * {@link OnRefreshListener2#onPullDownToRefresh}. Dragging up at the end works the same with the
 * footer and {@link OnRefreshListener2#onPullUpToRefresh}. Which pulls are allowed is set by
 * {@link #setMode(Mode)}. The header or footer shows "refreshing" until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Finger travel, in dp, needed to start a refresh. */
    static final int TRIGGER_DP = 70;

    /**
     * Which pulls the view answers to.
     */
    public enum Mode {
        /** Pull down at the start only (the default). */
        PULL_FROM_START,
        /** Both pulls. */
        BOTH
    }

    /**
     * Receives both pulls.
     */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int triggerDistance;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;

    /** Start of the current gesture. */
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when no pull is in progress. */
    private int pullDirection;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);

        headerLayout = new LoadingLayout(context, "Pull to refresh", "Loading...", "Release to refresh");
        footerLayout = new LoadingLayout(context, "Pull to load more", "Loading...", "Release to load more");
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates the view that is wrapped, e.g. a ListView.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * The wrapped view.
     */
    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /**
     * The texts of the header (includeStart) and/or the footer (includeEnd); setting a label sets
     * it on each included one.
     */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) {
                    headerLayout.setPullLabel(pullLabel);
                }
                if (includeEnd) {
                    footerLayout.setPullLabel(pullLabel);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) {
                    headerLayout.setRefreshingLabel(refreshingLabel);
                }
                if (includeEnd) {
                    footerLayout.setRefreshingLabel(refreshingLabel);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) {
                    headerLayout.setReleaseLabel(releaseLabel);
                }
                if (includeEnd) {
                    footerLayout.setReleaseLabel(releaseLabel);
                }
            }
        };
    }

    /**
     * Ends the refreshing state and hides the header and footer.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        headerLayout.setState(LoadingLayout.STATE_IDLE);
        footerLayout.setState(LoadingLayout.STATE_IDLE);
    }

    /**
     * Which pull a vertical movement of dy starts: 1 down, -1 up, 0 none.
     */
    private int detectPull(float dy) {
        if (refreshing) {
            return 0;
        }
        if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
            return 1;
        }
        if (mode == Mode.BOTH && dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the wrapped view did not take the touch; keep the gesture.
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    pullDirection = detectPull(dy);
                }
                if (pullDirection != 0) {
                    boolean farEnough = Math.abs(dy) >= triggerDistance && (dy > 0) == (pullDirection > 0);
                    int state = farEnough ? LoadingLayout.STATE_RELEASE : LoadingLayout.STATE_PULL;
                    (pullDirection > 0 ? headerLayout : footerLayout).setState(state);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = pullDirection;
                pullDirection = 0;
                if (direction == 0) {
                    return true;
                }
                LoadingLayout layout = direction > 0 ? headerLayout : footerLayout;
                boolean farEnough = Math.abs(dy) >= triggerDistance && (dy > 0) == (direction > 0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && farEnough) {
                    refreshing = true;
                    layout.setState(LoadingLayout.STATE_REFRESHING);
                    if (onRefreshListener != null) {
                        if (direction > 0) {
                            onRefreshListener.onPullDownToRefresh(this);
                        } else {
                            onRefreshListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    layout.setState(LoadingLayout.STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }
}
