/*
 * Contract for fetching one detail by detail_id, with uid and sid.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IGetmydetailPresenter {
    void getdetailAsyncTask(String uid, String sid, String detail_id);
}
