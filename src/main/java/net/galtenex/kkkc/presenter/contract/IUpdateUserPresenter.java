package net.galtenex.kkkc.presenter.contract;

public interface IUpdateUserPresenter {
    /**
     * Named loginAsyncTask like ILoginPresenter's method, with a different argument list.
     */
    void loginAsyncTask(String name, String nick_name,String version);
}
