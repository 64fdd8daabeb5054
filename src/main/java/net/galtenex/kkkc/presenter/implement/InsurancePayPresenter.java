/*
 * Sends a ToPay request built from the stored session and four caller values, and gives the
 * ToPayBean to an ITopayView. agreeAsyncTask shows the progress dialog, then queues the call. Each
 * callback stops the dialog and calls the view only while the activity is alive, then releases
 * mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.ToPayBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IAgreePresenter;
import net.galtenex.kkkc.presenter.view.ITopayView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsurancePayPresenter implements IAgreePresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    /**
     * Typed as ITopayView. Replies arrive through onTopayStart and failures through
     * onAccessTokenError.
     */
    private final ITopayView mIDeleterideView;
    private Call<ToPayBean> mCall = null;

    public InsurancePayPresenter(Activity activity, ITopayView IDeleterideView) {
        this.activity = activity;
        this.mIDeleterideView = IDeleterideView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask( String pinche_id,String dirver_id,String passenger_id,String response_code) {
        // There are six arguments: the uid and sid from PreferenceUtil first, then pinche_id,
        // dirver_id, passenger_id and response_code as given, unchanged.
        mCall = ApiClient.service.ToPay(PreferenceUtil.getValue("uid", activity),PreferenceUtil.getValue("sid", activity),pinche_id,dirver_id,passenger_id,response_code);
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<ToPayBean>() {
            @Override
            public void onResponse(Call<ToPayBean> call, Response<ToPayBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // body() is forwarded without a success check, so a non-2xx reply reaches the
                    // view as null.
                    mIDeleterideView.onTopayStart(response.body());
                }

                mCall = null;
            }

            @Override
            public void onFailure(Call<ToPayBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Errors that stop any reply from arriving are reported with their Throwable.
                    mIDeleterideView.onAccessTokenError(t);
                }

                // Cleared whether or not the activity was still alive.
                mCall = null;
            }
        });

    }

}
