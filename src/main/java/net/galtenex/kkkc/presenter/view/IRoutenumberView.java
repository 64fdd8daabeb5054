/*
 * Result contract: onYanZhengStart receives a non-null RoutenumberBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.RoutenumberBean;

public interface IRoutenumberView {
    void onYanZhengStart(@NonNull RoutenumberBean routenumberBean);
    void onAccessTokenError(Throwable t);
}
