/*
 * Result contract: onGetdetailStart receives a non-null GetdetailBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.GetdetailBean;

public interface IGetdetailView {
    void onGetdetailStart(@NonNull GetdetailBean getdetailBean);
    void onAccessTokenError(Throwable t);
}
