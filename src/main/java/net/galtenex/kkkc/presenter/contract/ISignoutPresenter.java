/*
 * No-argument contract; AttentionNumPresenter implements it for its sttentionnum request.
 */
package net.galtenex.kkkc.presenter.contract;

public interface ISignoutPresenter {
    void signoutAsyncTask();
}
