/*
 * Result contract: onRequestrideStart receives a non-null RequestRideBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.RequestRideBean;

public interface IRequestrideView {
    void onRequestrideStart(@NonNull RequestRideBean requestRideBean);
    void onAccessTokenError(Throwable t);
}
