package net.galtenex.kkkc.presenter.contract;

public interface IWithdrawPresenter {
    /**
     * Method name starts uppercase; amount and account_type both go as Strings.
     */
    void WithdrawAsyncTask(String uid,String sid, String amount, String account_type);
}
