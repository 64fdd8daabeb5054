package net.galtenex.kkkc.presenter.contract;

public interface ICommonpathPresenter {
    /**
     * Same name as IBindweixinPresenter's method plus path, so one class may implement both as
     * overloads.
     */
    void bindweixinAsyncTask(String uid,String sid, String account_type, String account,String path);
}
