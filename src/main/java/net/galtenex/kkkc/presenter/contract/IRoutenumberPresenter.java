package net.galtenex.kkkc.presenter.contract;

public interface IRoutenumberPresenter {
    /**
     * Takes only lon and lat; several other contracts also name their method agreeAsyncTask.
     */
    void agreeAsyncTask(String lon,String lat);
}
