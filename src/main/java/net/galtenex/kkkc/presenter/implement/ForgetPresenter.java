/*
 * Resets a password from a mobile_phone, pin_code and pwd, and reports the outcome to an
 * IResetPasswordView while a progress dialog is shown. It sends no uid or sid. forgetAsyncTask
 * builds the call, opens the dialog and enqueues the call. onResponse splits on
 * response.isSuccessful: on success it sends the body to onForgetStart, and otherwise it wraps the
 * response in an HttpException for onAccessTokenError. onFailure forwards its Throwable to the
 * same onAccessTokenError. The view call and the dialog close happen only while
 * ActivityUtils.isAlive is true, and mCall is cleared either way.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.ResetPasswordBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IForgetPresenter;
import net.galtenex.kkkc.presenter.view.IResetPasswordView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ForgetPresenter implements IForgetPresenter {
    private final IResetPasswordView resetPasswordView;
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the current reset call; each request replaces it and both callbacks set it to null.
     */
    private Call<ResetPasswordBean> mCall = null;

    public ForgetPresenter(Activity activity, IResetPasswordView resetPasswordView) {
        this.activity = activity;
        this.resetPasswordView = resetPasswordView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void forgetAsyncTask(String mobile_phone, String pin_code, String pwd) {
        mCall = ApiClient.service.resetpassword(mobile_phone, pin_code, pwd);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<ResetPasswordBean>() {
            @Override
            public void onResponse(Call<ResetPasswordBean> call, Response<ResetPasswordBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx status has no body, so it goes to onAccessTokenError.
                    if (response.isSuccessful()) {
                        resetPasswordView.onForgetStart(response.body());
                    } else {
                        // HttpException keeps the response, so the view can read its status code
                        // and message; for example, a 404 arrives here with code() returning 404.
                        resetPasswordView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<ResetPasswordBean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Retrofit calls onFailure when no usable response was produced, such as on a
                    // network IOException, so the view gets that Throwable directly.
                    resetPasswordView.onAccessTokenError(throwable);
                }
                mCall = null;
            }
        });
    }
}
