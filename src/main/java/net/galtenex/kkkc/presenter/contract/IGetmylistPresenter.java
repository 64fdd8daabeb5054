package net.galtenex.kkkc.presenter.contract;

public interface IGetmylistPresenter {
    /**
     * by_no is passed through as a String; this contract checks no values.
     */
    void getmylistAsyncTask(String uid, String sid, String count, String by_no);
}
