package net.galtenex.kkkc.presenter.contract;

public interface IGetlistPresenter1 {
    /**
     * Same as IGetlistPresenter2 plus province_id; the numeric suffix separates the list variants.
     */
    void getlistAsyncTask1(String uid,String sid,String page,String province_id);
}
