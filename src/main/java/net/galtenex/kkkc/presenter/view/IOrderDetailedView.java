/*
 * Result contract: onCancelStart receives a non-null OrderDetailedBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.OrderDetailedBean;

public interface IOrderDetailedView {
    void onCancelStart(@NonNull OrderDetailedBean orderDetailedBean);
    void onAccessTokenError(Throwable t);
}
