/*
 * Registers an account by sending phone, password, a fixed "android" value and the verify code
 * through zhuce. It then reports a RegisterBeanCompleted or an error to an IRegisterView. A
 * non-null mCall marks a request in flight, and registerAsyncTask ignores calls until a callback
 * resets it. onResponse hands on the body only for a 2xx status with the activity alive, and wraps
 * any other status in an HttpException; onFailure covers transport errors. The progress dialog is
 * stopped in the same branches that reach the view.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBeanCompleted;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IRegisterPresenter;
import net.galtenex.kkkc.presenter.view.IRegisterView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RegisterPresenter implements IRegisterPresenter {

    private final Activity activity;
    private final IRegisterView registerView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBeanCompleted> mCall = null;

    public RegisterPresenter(Activity activity, IRegisterView registerView) {
        this.activity = activity;
        this.registerView = registerView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void registerAsyncTask(String mobile_phone, String password, String verify_code) {
        // While a request is pending, further calls are dropped, not queued, and no second dialog
        // opens.
        if (mCall == null) {
            // The literal "android" goes third, between password and verify_code, so the service
            // receives four arguments from three parameters.
            mCall = ApiClient.service.zhuce(mobile_phone, password, "android", verify_code);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBeanCompleted>() {
                @Override
                public void onResponse(Call<RegisterBeanCompleted> call, Response<RegisterBeanCompleted> response) {
                    // Both a successful HTTP status and a live activity are needed before the view
                    // sees the body; another status reaches it as an error.
                    if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        registerView.onRegisterStart(response.body());
                    } else if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        registerView.onAccessTokenError(new HttpException(response));
                    }
                    mCall = null;
                }

                @Override
                public void onFailure(Call<RegisterBeanCompleted> call, Throwable t) {
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        registerView.onAccessTokenError(t);
                    }
                    mCall = null;
                }
            });
        }
    }

}
