package net.galtenex.kkkc.presenter.contract;

public interface IGetpricePresenter {
    /**
     * Only the two points go, without the session pair; no date or passenger.
     */
    void getpriceAsyncTask(String origin_lon, String origin_lat, String destination_lon, String destination_lat);
}
