package net.galtenex.kkkc.presenter.contract;

public interface IGetmylistPresenter {
    /**
     * shenfen is passed through as a String; this contract checks no values.
     */
    void getmylistAsyncTask(String mUid, String mSid, String mPage, String shenfen);
}
