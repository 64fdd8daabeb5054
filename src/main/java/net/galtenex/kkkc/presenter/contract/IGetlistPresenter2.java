package net.galtenex.kkkc.presenter.contract;

public interface IGetlistPresenter2 {
    /**
     * No nearby argument, unlike IGetlistPresenter3; only by_no is sent for paging.
     */
    void getlistAsyncTask2(String count,String by_no,String is_driver);
}
