/*
 * Result contract: onWithDrawStart receives a non-null WithDrawBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.WithDrawBean;

public interface IWithdrawView {
    void onWithDrawStart(@NonNull WithDrawBean withDrawBean);
    void onAccessTokenError(Throwable t);
}
