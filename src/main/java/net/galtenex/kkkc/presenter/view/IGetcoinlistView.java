/*
 * Result contract: onGetcoinlistStart receives a non-null CoinlistBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.CoinlistBean;

public interface IGetcoinlistView {
    void onGetcoinlistStart(@NonNull CoinlistBean coinlistBean);
    void onAccessTokenError(Throwable t);
}
