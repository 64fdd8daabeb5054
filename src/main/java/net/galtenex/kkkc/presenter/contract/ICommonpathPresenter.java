package net.galtenex.kkkc.presenter.contract;

public interface ICommonpathPresenter {
    /**
     * Same name as IBindweixinPresenter's method with a fifth argument, so one class may implement
     * both as overloads. The names are those of the common path request; EvaluatePresenter and
     * Register2Presenter send five other fields through it.
     */
    void bindweixinAsyncTask(String origin,String destination, String type, String type_description,String start_time);
}
