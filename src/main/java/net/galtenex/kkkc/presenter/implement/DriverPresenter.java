/*
 * Fetches data for the user given by user_id through ApiClient.service.driver, sending the stored
 * "uid" and "sid" values with it, and returns the DriverBean or the failure to an IDriverView.
 * agreeAsyncTask opens the progress dialog and enqueues the call. The callback that completes
 * stops the dialog and notifies the view only while the activity is alive.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.DriverBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeletePresenter;
import net.galtenex.kkkc.presenter.view.IDriverView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取司机信息业务逻辑
 */
public class DriverPresenter implements IDeletePresenter {
    private final IDriverView mIDriverView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public DriverPresenter(Activity activity, IDriverView view) {
        this.activity = activity;
        this.mIDriverView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private Call<DriverBean> mCall = null;

    @Override
    public void agreeAsyncTask(String user_id) {
        // Preference values are read on each call rather than cached, so the request always
        // carries the values stored at that moment.
        mCall = ApiClient.service.driver(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity),user_id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<DriverBean>() {
            @Override
            public void onResponse(Call<DriverBean> call, Response<DriverBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIDriverView.onAgreeStart(response.body());
                }
                // Reset after either outcome and regardless of the activity state.
                mCall = null;
            }

            @Override
            public void onFailure(Call<DriverBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIDriverView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
