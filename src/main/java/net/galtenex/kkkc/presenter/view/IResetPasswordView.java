/*
 * Result contract: onForgetStart receives a non-null ResetPasswordBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.ResetPasswordBean;

public interface IResetPasswordView {
    void onForgetStart(@NonNull ResetPasswordBean resetPasswordBean);
    void onAccessTokenError(Throwable t);
}
