/*
 * Like IYanZhengPresenter, but it also takes a code before the int type.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IYanZhengYZMPresenter {
    void YanZhengAsyncTask(String phone, String code, int type);
}
