package net.galtenex.kkkc.presenter.contract;

public interface IGetlistPresenter3 {
    /**
     * Adds size to IGetlistPresenter2's arguments; page and size both go as Strings.
     */
    void getlistAsyncTask3(String uid,String sid,String page,String size);
}
