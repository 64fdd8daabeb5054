package com.cjj;

/**
 * Stand-in for the cjj MaterialRefreshLayout library's listener, written from its callers in this
 * app: an abstract class, so callers subclass it anonymously and may call
 * super.onRefreshLoadMore(layout).
 */
public abstract class MaterialRefreshListener {

    /**
     * Called when the user pulls the content down past the trigger distance.
     */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /**
     * Called when the user pulls the content up at its end, if setLoadMore(true) was called.
     * Does nothing by default.
     */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
