/*
 * Result contract: onBindweixinStart receives a non-null BindweixinBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.BindweixinBean;

public interface IBindweixinView {
    void onBindweixinStart(@NonNull BindweixinBean bindweixinBean);
    void onAccessTokenError(Throwable t);
}
