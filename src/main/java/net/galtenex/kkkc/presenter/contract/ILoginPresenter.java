package net.galtenex.kkkc.presenter.contract;

public interface ILoginPresenter {
    /**
     * No uid or sid is taken; phone, password and location are all it sends.
     */
    void loginAsyncTask(String phone, String password, String location);
}
