/*
 * Result contract: onCancelStart receives a non-null CancelBean, and onAccessTokenError receives
 * the failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.CancelBean;

public interface ICancelView {
    void onCancelStart(@NonNull CancelBean cancelBean);
    void onAccessTokenError(Throwable t);
}
