package net.galtenex.kkkc.presenter.contract;

public interface IGetlistPresenter2 {
    /**
     * No nearby argument, unlike IGetlistPresenter3; count and by_no do the paging.
     */
    void getlistAsyncTask2(String count,String by_no,String is_driver);
}
