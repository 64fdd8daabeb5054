/*
 * Result contract: onMyOrderListStart1 receives a non-null MyorderlistBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.MyorderlistBean;

public interface IMyorderlistView {
    void onMyOrderListStart1(@NonNull MyorderlistBean myorderlistBean);
    void onAccessTokenError(Throwable t);
}
