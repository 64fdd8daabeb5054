/*
 * Result contract: onGetmessagedetailStart receives a non-null GetMessageDetailBean, and
 * onAccessTokenError receives the request's failure or error.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.GetMessageDetailBean;

public interface IGetmessagedetailView {
    void onGetmessagedetailStart(@NonNull GetMessageDetailBean getmessagedetailBean);
    void onAccessTokenError(Throwable t);
}
