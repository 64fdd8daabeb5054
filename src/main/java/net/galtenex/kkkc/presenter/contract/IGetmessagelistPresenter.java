package net.galtenex.kkkc.presenter.contract;

public interface IGetmessagelistPresenter {
    /**
     * Same paging pair as IGetcoinlistPresenter, by_no and count, in the other order.
     */
    void getmessagelistAsyncTask(String uid, String sid, String by_no, String count);
}
