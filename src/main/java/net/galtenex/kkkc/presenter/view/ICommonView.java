/*
 * Result contract: onLoginStart receives a non-null CpmmonBean, and onAccessTokenError receives
 * the failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.CpmmonBean;

public interface ICommonView {
    void onLoginStart(@NonNull CpmmonBean commonBean);
    void onAccessTokenError(Throwable t);
}
