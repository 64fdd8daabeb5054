/*
 * Result contract: onAgreeStart receives a non-null DriverBean, and onAccessTokenError receives
 * the failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.DriverBean;

public interface IDriverView {
    void onAgreeStart(@NonNull DriverBean driverBean);
    void onAccessTokenError(Throwable t);
}
