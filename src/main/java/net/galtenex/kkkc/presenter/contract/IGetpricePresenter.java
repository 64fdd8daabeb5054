package net.galtenex.kkkc.presenter.contract;

public interface IGetpricePresenter {
    /**
     * Only the two cities go with the session pair; no date or passenger.
     */
    void getpriceAsyncTask(String uid, String sid, String start_city, String end_city);
}
