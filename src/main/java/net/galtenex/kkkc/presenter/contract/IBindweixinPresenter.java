/*
 * Contract for binding an account by type; BindweixinPresenter implements it.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IBindweixinPresenter {
    void bindweixinAsyncTask(String uid,String sid, String account_type, String account);
}
