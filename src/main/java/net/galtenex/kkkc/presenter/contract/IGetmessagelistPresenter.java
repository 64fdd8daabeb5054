package net.galtenex.kkkc.presenter.contract;

public interface IGetmessagelistPresenter {
    /**
     * Same paging pair as IGetcoinlistPresenter: page and size, both as Strings.
     */
    void getmessagelistAsyncTask(String uid, String sid, String page, String size);
}
