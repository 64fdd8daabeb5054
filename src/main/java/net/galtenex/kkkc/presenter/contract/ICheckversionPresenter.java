/*
 * Contract for a version check with version, client and app types.
 */
package net.galtenex.kkkc.presenter.contract;

public interface ICheckversionPresenter {
    void checkversionAsyncTask(String version, String client_type, String app_type);
}
