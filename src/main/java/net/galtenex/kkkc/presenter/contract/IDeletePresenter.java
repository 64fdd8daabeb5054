package net.galtenex.kkkc.presenter.contract;

public interface IDeletePresenter {
    /**
     * Each implementation sends this id after the stored uid and sid it reads itself: a user,
     * order or ride id, a list page, or a site.
     */
    void agreeAsyncTask(String id);
}
