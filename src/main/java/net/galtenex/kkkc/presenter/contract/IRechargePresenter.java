/*
 * Contract for a recharge of amount by pay_type, with session pair.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IRechargePresenter {
    void rechargeAsyncTask(String uid,String sid, String amount, String pay_type);
}
