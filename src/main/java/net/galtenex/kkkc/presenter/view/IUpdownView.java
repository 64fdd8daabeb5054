/*
 * Result contract: onUpdownStart receives a non-null UpdownBean, and onAccessTokenError receives
 * the failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.UpdownBean;

public interface IUpdownView {
    void onUpdownStart(@NonNull UpdownBean updownBean);
    void onAccessTokenError(Throwable t);
}
