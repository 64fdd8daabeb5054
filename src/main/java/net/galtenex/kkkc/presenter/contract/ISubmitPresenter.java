package net.galtenex.kkkc.presenter.contract;

public interface ISubmitPresenter {
    /**
     * All twelve are Strings in the order of the publish request; uid and sid are not passed here,
     * SubmitPresenter reads them from the stored preferences.
     */
    void submitAsyncTask(String seat_num, String origin_lon, String origin_lat, String origin_building, String destination_lon,
                         String destination_lat, String destination_building, String start_time, String did, String remark,
                         String thing, String punctuality);
}
