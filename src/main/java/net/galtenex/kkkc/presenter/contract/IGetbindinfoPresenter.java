/*
 * Contract for fetching bind info of one account type with session.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IGetbindinfoPresenter {
    void getbindinfoAsyncTask(String uid, String sid, String account_type);
}
