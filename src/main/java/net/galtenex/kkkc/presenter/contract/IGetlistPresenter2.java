package net.galtenex.kkkc.presenter.contract;

public interface IGetlistPresenter2 {
    /**
     * No size argument, unlike IGetlistPresenter3; only page is sent for paging.
     */
    void getlistAsyncTask2(String uid,String sid,String page);
}
