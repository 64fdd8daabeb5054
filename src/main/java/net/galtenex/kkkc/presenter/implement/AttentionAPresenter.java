/*
 * Reports the outcome of one attention request through IYanZhengView's onYanZhengStart and
 * onAccessTokenError. It follows the same flow as the other presenters here: session values come
 * from preferences, the dialog is shown, and the call is enqueued. Both callbacks stop the dialog
 * and notify the view only while the Activity is alive.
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
 * Sends the attention request for one user_id and reports through IYanZhengView's callbacks.
 */
public class AttentionAPresenter implements IDeletePresenter {
    private final Activity activity;
    private final IYanZhengView mIYanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;

    public AttentionAPresenter(Activity activity, IYanZhengView iYanZhengView) {
        this.activity = activity;
        mIYanZhengView = iYanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String user_id) {
        // The argument user_id goes after the stored uid and sid, as a separate parameter.
        mCall = ApiClient.service.attention(
                PreferenceUtil.getValue("uid",activity),
                PreferenceUtil.getValue("sid",activity),
                user_id);
        // Shown before enqueue; each callback stops it, but only while the Activity is alive,
        // otherwise it is left as is.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onYanZhengStart(response.body());
                }
                // A second agreeAsyncTask before this one finishes overwrites mCall; both requests
                // still run and each clears the field when done.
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
