package net.galtenex.kkkc.presenter.contract;

public interface IWithdrawPresenter {
    /**
     * Method name starts uppercase; amount and account both go as Strings.
     */
    void WithdrawAsyncTask(String uid,String sid, String amount, String account);
}
