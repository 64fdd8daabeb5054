/*
 * Contract taking an image File, under the method name forgetAsyncTask.
 */
package net.galtenex.kkkc.presenter.contract;

import java.io.File;

public interface IUpdateAvatorPresenter {
    void forgetAsyncTask(File image);
}
