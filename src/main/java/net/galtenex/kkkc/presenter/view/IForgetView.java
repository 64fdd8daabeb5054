/*
 * YanZhengPswPresenter passes a successful response body to onForgetStart and errors to
 * onAccessTokenError.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.RegisterBean;

public interface IForgetView {
    void onForgetStart(@NonNull RegisterBean registerBean);
    void onAccessTokenError(Throwable t);
}
