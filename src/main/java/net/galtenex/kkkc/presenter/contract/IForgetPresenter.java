/*
 * Contract for a password reset from phone, code and new password.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IForgetPresenter {
    void forgetAsyncTask(String phone,String code,String password);
}
