/*
 * Logs in with a phone number, password and location, and reports the User result or an error to
 * an ILoginView. loginAsyncTask shows the progress dialog and queues the call. onResponse splits
 * successful replies from rejected ones by HTTP status. onFailure passes transport errors to the
 * same error hook. Both clear mCall at the end.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;
import android.util.Log;

import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ILoginPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginPresenter implements ILoginPresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final ILoginView loginView;
    private Call<User> mCall = null;

    public LoginPresenter(Activity activity, ILoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void loginAsyncTask(String mobile_phone, String password,String location) {
        // The first argument is the fixed string "android", followed by the caller's phone,
        // password and location in that order.
        mCall = ApiClient.service.login("android", mobile_phone, password,location);
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // The dialog and view are only touched while the activity is alive. A non-2xx
                // reply still reaches onResponse, and goes to the view as an error.
                if (ActivityUtils.isAlive(activity)) {
                    // Logs the Response with tag "aa" before the dialog is stopped.
                    Log.i("aa",response + "222");
                    progressDialog.stopProgressDialog();
                    if (response.isSuccessful()) {
                        loginView.onLoginStart(response.body());
                    } else {
                        // HttpException carries the reply's status code and message. The view can
                        // tell an HTTP rejection from a transport failure by the exception type.
                        loginView.onAccessTokenError(new HttpException(response));
                    }
                }

                mCall = null;
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Transport or conversion failures arrive as their original Throwable, not
                    // wrapped.
                    loginView.onAccessTokenError(t);
                }

                // Reset after both the success and failure paths, even when the activity is no
                // longer alive.
                mCall = null;
            }
        });

    }

}
