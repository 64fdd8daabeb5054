/*
 * Result contract: onFeedbookStart receives a non-null RegisterBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.RegisterBean;

public interface IFeedbookView {
    void onFeedbookStart(@NonNull RegisterBean registerBean);
    void onAccessTokenError(Throwable t);
}
