/*
 * YanZhengYZMPresenter sends a successful response body to onYanZhengStart and HTTP or network
 * errors to onAccessTokenError.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.RegisterBean;

public interface IYanZhengView {
    void onYanZhengStart(@NonNull RegisterBean registerBean);
    void onAccessTokenError(Throwable t);
}
