/*
 * Contract for paying one order by pay_type, with session pair.
 */
package net.galtenex.kkkc.presenter.contract;

public interface ITopayPresenter {
    void topayAsyncTask(String uid,String sid, String order_id, String pay_type);
}
