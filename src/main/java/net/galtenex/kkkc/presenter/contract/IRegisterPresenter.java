/*
 * Contract for registering with a phone, a password and a code.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IRegisterPresenter {
    void registerAsyncTask(String phone, String password, String code);
}
