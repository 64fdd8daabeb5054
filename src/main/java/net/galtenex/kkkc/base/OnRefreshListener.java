/*
 * Two no-argument callbacks an implementer supplies: pull-down refresh and loading more.
 */
package net.galtenex.kkkc.base;

public interface OnRefreshListener {

    public void onDownPullRefresh();

    public void onLoadingMore();
}
