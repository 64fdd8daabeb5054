package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the handmark PullToRefresh library's loading-layout interface, written from its
 * callers in this app: the texts shown in the header or footer of a pull-to-refresh view.
 */
public interface ILoadingLayout {

    /** Text shown while pulling, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Text shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Text shown once the pull is far enough that letting go refreshes. */
    void setReleaseLabel(CharSequence releaseLabel);
}
