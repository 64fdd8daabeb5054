/*
 * Result contract: onAgreeStart receives a non-null AgreeBean, and onAccessTokenError receives the
 * failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.AgreeBean;

public interface IAgreeView {
    void onAgreeStart(@NonNull AgreeBean agreeBean);
    void onAccessTokenError(Throwable t);
}
