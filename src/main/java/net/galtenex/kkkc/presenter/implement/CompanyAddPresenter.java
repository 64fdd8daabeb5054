/*
 * Submits a work-site string, together with the stored "uid" and "sid" values, through
 * ApiClient.service.worksite and reports the RegisterBean or the failure to an IYanZhengView.
 * agreeAsyncTask opens the progress dialog created in the constructor and enqueues the request.
 * onResponse and onFailure each close the dialog and notify the view, but only if the activity is
 * still alive.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeletePresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交工作地点业务逻辑
 */
public class CompanyAddPresenter implements IDeletePresenter {
    private final IYanZhengView mIYanZhengView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public CompanyAddPresenter(Activity activity, IYanZhengView view) {
        this.activity = activity;
        this.mIYanZhengView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private Call<RegisterBean> mCall = null;

    @Override
    public void agreeAsyncTask(String site) {
        mCall = ApiClient.service.worksite(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity),site);
        // Opened before enqueue, so it is already showing when either callback stops it.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx reply is not filtered out, so onYanZhengStart can receive null
                    // here.
                    mIYanZhengView.onYanZhengStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
