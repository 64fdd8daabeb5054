package net.galtenex.kkkc.presenter.contract;

public interface IGetlistPresenter3 {
    /**
     * Adds nearby to IGetlistPresenter2's arguments; by_no and nearby both go as Strings.
     */
    void getlistAsyncTask3(String count,String by_no,String is_driver,String nearby);
}
