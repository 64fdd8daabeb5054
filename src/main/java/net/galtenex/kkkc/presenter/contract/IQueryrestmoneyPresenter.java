/*
 * Contract for the rest-money query, sending only uid and sid.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IQueryrestmoneyPresenter {
    void queryrestmoneyTask(String uid,String sid);
}
