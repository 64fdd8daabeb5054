package net.galtenex.kkkc.presenter.contract;

public interface IDeletePresenter {
    /**
     * AttentionAPresenter sends this uid after the stored uid and sid it reads itself.
     */
    void agreeAsyncTask(String uid);
}
