/*
 * Contract for loading a route list, taking only the uid.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IMyRoutePresenter {
    void getmylistAsyncTask(String uid);
}
