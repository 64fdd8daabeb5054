package net.galtenex.kkkc.presenter.contract;

public interface IRequestridePresenter {
    /**
     * All ten are Strings, so swapped arguments still compile; start lon/lat come before
     * destination lon/lat, in the order RequestridePresenter passes them on.
     */
    void requestrideAsyncTask(String uid, String sid, String pinche_id, String num, String s_address, String x_address,
                              String starting_lon, String starting_lat, String destination_lon, String destination_lat);
}
