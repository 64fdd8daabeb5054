/*
 * Contract for the agree request; AgreePresenter implements it with stored session values.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IAgreePresenter {
    void agreeAsyncTask(String pinche_id, String dirver_id, String passenger_id, String response_code);
}
