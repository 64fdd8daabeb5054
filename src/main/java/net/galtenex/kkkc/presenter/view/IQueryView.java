/*
 * Result contract: onQueryRestMoneyStart receives a non-null QueryRestMoneyBean, and
 * onAccessTokenError receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.QueryRestMoneyBean;

public interface IQueryView {
    void onQueryRestMoneyStart(@NonNull QueryRestMoneyBean myPurseBean);
    void onAccessTokenError(Throwable t);
}
