package net.galtenex.kkkc.presenter.contract;

public interface IDifferenCityPresenter {
    /**
     * Six Strings in a row; a swapped pair compiles silently, so keep call sites in order.
     */
    void agreeAsyncTask(String uid,String sid, String start_city, String end_city, String start_date,String passenger_id);
}
