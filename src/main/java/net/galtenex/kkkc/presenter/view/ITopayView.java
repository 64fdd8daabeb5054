/*
 * Result contract: onTopayStart receives a non-null ToPayBean, and onAccessTokenError receives the
 * failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.ToPayBean;

public interface ITopayView {
    void onTopayStart(@NonNull ToPayBean topayBean);
    void onAccessTokenError(Throwable t);
}
