/*
 * Contract for deleting one ride, given by pinche_id, with session.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IDeleteridePresenter {
    void deleterideAsyncTask(String uid,String sid, String pinche_id);
}
