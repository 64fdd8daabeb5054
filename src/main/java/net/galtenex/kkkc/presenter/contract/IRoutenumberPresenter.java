package net.galtenex.kkkc.presenter.contract;

public interface IRoutenumberPresenter {
    /**
     * Takes only uid and sid; several other contracts also name their method agreeAsyncTask.
     */
    void agreeAsyncTask(String uid,String sid);
}
