/*
 * Result contract: onGetmessagelistStart3 receives a non-null GetMessageListBean, and
 * onAccessTokenError receives the request's failure or error.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.GetMessageListBean;

public interface IGetmessagelistView {
    void onGetmessagelistStart3(@NonNull GetMessageListBean getmessageListBean);
    void onAccessTokenError(Throwable t);
}
