/*
 * Result contract: onGetlistStart1 receives a non-null GetList1Bean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.GetList1Bean;

public interface IGetlistView1 {
    void onGetlistStart1(@NonNull GetList1Bean getList1Bean);
    void onAccessTokenError(Throwable t);
}
