/*
 * Contract for fetching one message's detail by message_id with session.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IGetmessagedetailPresenter {
    void getmessagedetailAsyncTask(String uid, String sid, String message_id);
}
