/*
 * Contract passing did, a lat/lng point, page, sort and scope.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IDifferenCityPresenter {
    void agreeAsyncTask(String did, String lat, String lng, String page, String sort, String scope);
}
