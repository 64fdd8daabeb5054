/*
 * Contract taking order, ride and status ids; AwaitPresenter implements it.
 */
package net.galtenex.kkkc.presenter.contract;

public interface ICancelPresenter {
    void cancelAsyncTask(String order_id,String pinche_id,String is_status);
}
