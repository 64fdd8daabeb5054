/*
 * Result contract: onGetmylistStart receives a non-null GetMyListBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.GetMyListBean;

public interface IGetmylistView {
    void onGetmylistStart(@NonNull GetMyListBean getMyListBean);
    void onAccessTokenError(Throwable t);
}
