/*
 * Contract taking a phone and an int type; no code is sent.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IYanZhengPresenter {
    void YanZhengAsyncTask(String phone, int type);
}
