/*
 * A TextView that only swaps its label text and hides itself while idle, unlike the library's
 * LoadingLayout, a FrameLayout that also shows an indicator image, a progress bar and a sub-header
 * text.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Part of the stand-in for the handmark PullToRefresh library: the header or footer of a
 * pull-to-refresh view, a TextView that shows the pull, release or refreshing label for the
 * current state. Hidden (GONE) while idle.
 */
class LoadingLayout extends TextView implements ILoadingLayout {

    static final int STATE_IDLE = 0;
    static final int STATE_PULL = 1;
    static final int STATE_RELEASE = 2;
    static final int STATE_REFRESHING = 3;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;
    private int state = STATE_IDLE;

    LoadingLayout(Context context, CharSequence pullLabel, CharSequence refreshingLabel,
            CharSequence releaseLabel) {
        super(context);
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        this.releaseLabel = releaseLabel;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    void setState(int state) {
        this.state = state;
        if (state == STATE_PULL) {
            setText(pullLabel);
        } else if (state == STATE_RELEASE) {
            setText(releaseLabel);
        } else if (state == STATE_REFRESHING) {
            setText(refreshingLabel);
        }
        setVisibility(state == STATE_IDLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        setState(state);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        setState(state);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        setState(state);
    }
}
