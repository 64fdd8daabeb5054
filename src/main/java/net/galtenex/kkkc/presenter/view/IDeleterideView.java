/*
 * Result contract: onDeleteRideStart receives a non-null DeleteRideBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.DeleteRideBean;

public interface IDeleterideView {
    void onDeleteRideStart(@NonNull DeleteRideBean deleteRideBean);
    void onAccessTokenError(Throwable t);
}
