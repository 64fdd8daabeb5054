/*
 * Sends the agree request for one ride and hands the result to an IAgreeView. agreeAsyncTask reads
 * uid and sid from stored preferences, builds the Retrofit call, shows the progress dialog and
 * enqueues the call. The callback later stops the dialog and passes the body or the error to the
 * view, but only while the Activity is alive. mCall holds the request in flight and is cleared
 * when either callback runs.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.AgreeBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IAgreePresenter;
import net.galtenex.kkkc.presenter.view.IAgreeView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreePresenter implements IAgreePresenter {
    private final Activity activity;
    private final IAgreeView mIAgreeView;
    private CustomProgressDialog progressDialog = null;
    private Call<AgreeBean> mCall = null;

    public AgreePresenter(Activity activity, IAgreeView iAgreeView) {
        this.activity = activity;
        mIAgreeView = iAgreeView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String pinche_id,String dirver_id,String passenger_id,String response_code) {
        mCall = ApiClient.service.agree(
                PreferenceUtil.getValue("uid",activity),
                PreferenceUtil.getValue("sid",activity),
                pinche_id,  dirver_id, passenger_id, response_code);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<AgreeBean>() {
            // Retrofit calls onResponse for any HTTP status, so response.body() may be null and
            // reaches onAgreeStart unchanged.
            @Override
            public void onResponse(Call<AgreeBean> call, Response<AgreeBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIAgreeView.onAgreeStart(response.body());
                }
                // Cleared even when the Activity is gone, so mCall is null after every finished
                // request.
                mCall = null;
            }

            @Override
            public void onFailure(Call<AgreeBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIAgreeView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
