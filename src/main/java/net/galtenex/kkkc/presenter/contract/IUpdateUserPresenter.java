/*
 * Contract sending nickname, sex and age, under the name loginAsyncTask.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IUpdateUserPresenter {
    void loginAsyncTask(String nickname, String sex,String age);
}
