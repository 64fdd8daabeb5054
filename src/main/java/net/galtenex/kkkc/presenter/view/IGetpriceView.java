/*
 * Result contract: onGetpriceStart receives a non-null GetpriceBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.GetpriceBean;

public interface IGetpriceView {
    void onGetpriceStart(@NonNull GetpriceBean getpriceBean);
    void onAccessTokenError(Throwable t);
}
