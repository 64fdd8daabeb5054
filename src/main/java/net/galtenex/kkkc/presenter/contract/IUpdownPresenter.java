/*
 * Contract sending order_id and status along with the session pair.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IUpdownPresenter {
    void updownAsyncTask(String uid,String sid, String order_id, String status);
}
