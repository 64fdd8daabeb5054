/*
 * Cancels the route given by pinche_id through ApiClient.service.cancelroute and passes the
 * RegisterBean result or the failure to an IYanZhengView. agreeAsyncTask reads the stored "uid"
 * and "sid" preference values, opens the progress dialog made in the constructor and enqueues the
 * call. onResponse and onFailure each stop the dialog and notify the view, but only while
 * ActivityUtils.isAlive(activity) holds.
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
 * 取消路线
 */
public class CancelRoutePresenter implements IDeletePresenter {
    private final IYanZhengView mIYanZhengView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public CancelRoutePresenter(Activity activity, IYanZhengView view) {
        this.activity = activity;
        this.mIYanZhengView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private Call<RegisterBean> mCall = null;

    @Override
    public void agreeAsyncTask(String pinche_id) {
        mCall = ApiClient.service.cancelroute(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity),pinche_id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // Any HTTP status lands here; for a non-2xx reply Retrofit leaves body() null, and
                // that null is what onYanZhengStart receives.
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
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
                // Cleared outside the alive check, so the finished call is dropped even after the
                // activity has gone.
                mCall = null;
            }

        });
    }
}
