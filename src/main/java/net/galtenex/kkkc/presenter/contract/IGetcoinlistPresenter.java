package net.galtenex.kkkc.presenter.contract;

public interface IGetcoinlistPresenter {
    /**
     * count and by_no are Strings, so the caller formats numbers, e.g. 20 and 2 as "20" and "2".
     */
    void getcoinlistAsyncTask(String uid,String sid, String count, String by_no);
}
