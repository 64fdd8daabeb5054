/*
 * Logs in by phone number and a verification code, and hands the User result to an ILoginView.
 * loginAsyncTask shows the progress dialog and queues the request. Both callbacks stop the dialog
 * and notify the view only while ActivityUtils.isAlive holds, and both clear mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ILoginPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoteLoginPresenter implements ILoginPresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final ILoginView loginView;
    private Call<User> mCall = null;

    public NoteLoginPresenter(Activity activity, ILoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void loginAsyncTask(String mobile_phone, String verify_code,String password2) {
        // Only the fixed "android" value, mobile_phone and verify_code make up the service call.
        mCall = ApiClient.service.notelogin("android", mobile_phone, verify_code);
        // Shown after the call is built so the dialog is up before either callback can stop it.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // There is no success check here. A non-2xx reply reaches onLoginStart with
                    // the null that Retrofit's body() returns.
                    loginView.onLoginStart(response.body());
                }

                mCall = null;
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only transport or conversion failures take this path, passed on unwrapped.
                    loginView.onAccessTokenError(t);
                }

                // Reset whether or not the activity was alive.
                mCall = null;
            }
        });

    }

}
