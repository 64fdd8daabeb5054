/*
 * Contract for starting a detail request from uid, sid and pinche_id.
 */
package net.galtenex.kkkc.presenter;

public interface IGetdetailPresenter {
    void getdetailAsyncTask(String uid, String sid, String pinche_id);
}
