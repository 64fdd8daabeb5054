/*
 * Sends a recharge request with uid, sid, pay_code and count, in that order, and reports the
 * RechargeBean or the failure to an IRechargeView. The dialog made in the constructor is shown
 * before the call is enqueued. Whichever callback runs stops it, provided ActivityUtils.isAlive
 * still accepts the activity. Both callbacks clear mCall, even when the activity is gone.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RechargeBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IRechargePresenter;
import net.galtenex.kkkc.presenter.view.IRechargeView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargePresenter implements IRechargePresenter {
    private final Activity activity;
    private final IRechargeView mIRechargeView;
    private CustomProgressDialog progressDialog = null;
    private Call<RechargeBean> mCall = null;

    public RechargePresenter(Activity activity, IRechargeView IRechargeView) {
        this.activity = activity;
        this.mIRechargeView = IRechargeView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void rechargeAsyncTask(String uid, String sid, String pay_code, String count) {
        mCall = ApiClient.service.recharge(uid, sid, pay_code, count);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RechargeBean>() {
            @Override
            public void onResponse(Call<RechargeBean> call, Response<RechargeBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The body is passed on for any HTTP status, and Retrofit gives null for a
                    // non-2xx reply, so the view can receive null here.
                    mIRechargeView.onRechargeStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RechargeBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIRechargeView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
