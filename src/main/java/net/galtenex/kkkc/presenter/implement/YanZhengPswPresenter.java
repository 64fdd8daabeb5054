/*
 * Sends a checkpsw request built from the values stored under "uid" and "sid" in PreferenceUtil
 * plus the given password, and shows a CustomProgressDialog while it runs. The outcome goes to the
 * IForgetView. A successful HTTP response's body goes to onForgetStart. A non-successful response
 * is wrapped in HttpException and, like a transport failure, goes to onAccessTokenError. Both
 * callbacks touch the dialog and view only while ActivityUtils.isAlive(activity) returns true, and
 * both clear mCall either way.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IFeedbackPresenter;
import net.galtenex.kkkc.presenter.view.IForgetView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class YanZhengPswPresenter implements IFeedbackPresenter {

    private final Activity activity;
    private final IForgetView forgetView;
    /**
     * Built once in the constructor and reused for every request, so createDialog and
     * stopProgressDialog always act on the same instance.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the request that is in flight; both callbacks reset it to null when the request
     * finishes.
     */
    private Call<RegisterBean> mCall = null;

    public YanZhengPswPresenter(Activity activity, IForgetView forgetView) {
        this.activity = activity;
        this.forgetView = forgetView;
        progressDialog = new CustomProgressDialog(activity);
    }


    /**
     * Each call builds and enqueues a new request; nothing here checks mCall first, so a call made
     * while another is pending replaces mCall and opens the dialog again. The md5oldpsw argument
     * is not passed to the request.
     */
    @Override
    public void feedbookAsyncTask(String password,String md5oldpsw) {
        mCall = ApiClient.service.checkpsw(PreferenceUtil.getValue("uid", activity),PreferenceUtil.getValue("sid", activity),
               password);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // Skips the dialog and the view when the activity is no longer alive.
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    if (response.isSuccessful()) {
                        forgetView.onForgetStart(response.body());
                    } else {
                        // HttpException carries the non-successful Response, so the view can read
                        // its status code, for example 500.
                        forgetView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Cleared outside the alive check, so the field is released even when the activity
                // has gone.
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    forgetView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
