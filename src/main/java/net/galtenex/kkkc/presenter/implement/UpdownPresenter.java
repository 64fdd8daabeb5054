/*
 * Sends an order_id with an is_status value to the updown service and hands the resulting
 * UpdownBean to an IUpdownView. A call shows the progress dialog made in the constructor and
 * enqueues the request. When the request finishes while the activity is alive, the dialog is
 * hidden and the view gets the body or the failure. mCall is set for each request and cleared in
 * both callbacks.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.UpdownBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IFeedbackPresenter;
import net.galtenex.kkkc.presenter.view.IUpdownView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdownPresenter implements IFeedbackPresenter {
    private final Activity activity;
    private final IUpdownView mIUpdownView;
    private CustomProgressDialog progressDialog = null;
    private Call<UpdownBean> mCall = null;
    public UpdownPresenter(Activity activity, IUpdownView iUpdownView) {
        this.activity = activity;
        this.mIUpdownView = iUpdownView;
        progressDialog = new CustomProgressDialog(activity);
    }




    @Override
    public void feedbookAsyncTask(String order_id, String is_status) {
        // Only order_id and is_status come from the caller. The uid and sid come from stored preferences.
        mCall = ApiClient.service.updown(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity), order_id,is_status);
        progressDialog.createDialog(activity);
        // Retrofit on Android runs these callbacks on the main thread, which lets them touch the
        // dialog and the view directly.
        mCall.enqueue(new Callback<UpdownBean>() {
            @Override
            public void onResponse(Call<UpdownBean> call, Response<UpdownBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIUpdownView.onUpdownStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<UpdownBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIUpdownView.onAccessTokenError(t);
                }
                // Cleared after the alive check, so a call that finishes after the activity is
                // gone still releases the reference.
                mCall = null;
            }
        });
    }
}
