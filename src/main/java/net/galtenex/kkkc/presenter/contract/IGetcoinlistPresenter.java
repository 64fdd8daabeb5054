package net.galtenex.kkkc.presenter.contract;

public interface IGetcoinlistPresenter {
    /**
     * page and size are Strings, so the caller formats numbers, e.g. 2 and 20 as "2" and "20".
     */
    void getcoinlistAsyncTask(String uid,String sid, String page, String size);
}
