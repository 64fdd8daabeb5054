/*
 * Result contract: onAgreeStart receives a non-null DifferentCityBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.DifferentCityBean;

public interface IDifferenCityView {
    void onAgreeStart(@NonNull DifferentCityBean differentCityBean);
    void onAccessTokenError(Throwable t);
}
