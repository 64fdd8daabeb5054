/*
 * Result contract: onRechargeStart receives a non-null RechargeBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.RechargeBean;

public interface IRechargeView {
    void onRechargeStart(@NonNull RechargeBean rechargeBean);
    void onAccessTokenError(Throwable t);
}
