/*
 * Contract for one page of the order list, given page and size.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IMyorderlistPresenter {
    void myorderlistTask(String uid,String sid, String page, String size);
}
