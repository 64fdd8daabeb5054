package net.galtenex.kkkc.presenter.contract;

public interface IGetlistPresenter1 {
    /**
     * Same as IGetlistPresenter2 plus did; the numeric suffix separates the list variants.
     */
    void getlistAsyncTask1(String count,String by_no,String did,String is_driver);
}
