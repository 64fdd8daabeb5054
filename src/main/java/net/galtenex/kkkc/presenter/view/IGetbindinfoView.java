/*
 * Result contract: onGetbindinfoStart receives a non-null GetbindinfoBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.GetbindinfoBean;

public interface IGetbindinfoView {
    void onGetbindinfoStart(@NonNull GetbindinfoBean getbindinfoBean);
    void onAccessTokenError(Throwable t);
}
