/*
 * Sends lon and lat, together with the uid and sid read from preferences, to routenumber and
 * reports the RoutenumberBean or the failure to an IRoutenumberView. agreeAsyncTask opens the
 * constructor's progress dialog, enqueues the call and returns. The reply arrives in onResponse or
 * onFailure, which stop the dialog and reach the view only while ActivityUtils.isAlive accepts the
 * activity, and which clear mCall in every case.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RoutenumberBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IRoutenumberPresenter;
import net.galtenex.kkkc.presenter.view.IRoutenumberView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShouYePresenter implements IRoutenumberPresenter {
    private final Activity activity;
    private final IRoutenumberView mIRoutenumberView;
    private CustomProgressDialog progressDialog = null;
    private Call<RoutenumberBean> mCall = null;

    public ShouYePresenter(Activity activity, IRoutenumberView iRoutenumberView) {
        this.activity = activity;
        this.mIRoutenumberView = iRoutenumberView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String lon, String lat) {
        // The session ids are looked up on each call, so a session saved after construction is
        // still used. lon is passed before lat.
        mCall = ApiClient.service.routenumber(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), lon, lat);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RoutenumberBean>() {
            @Override
            public void onResponse(Call<RoutenumberBean> call, Response<RoutenumberBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Passed on for any HTTP status, so a non-2xx reply reaches the view as a null
                    // body.
                    mIRoutenumberView.onYanZhengStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RoutenumberBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIRoutenumberView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
