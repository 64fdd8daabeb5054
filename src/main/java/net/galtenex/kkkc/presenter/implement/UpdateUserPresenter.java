/*
 * Sends profile edits (nickname, sex, age) for the stored uid and sid and reports the returned
 * User to an ILoginView. Each call shows the progress dialog and enqueues the request. When it
 * completes while the activity is alive, the dialog is hidden. The view then gets the User on a
 * 2xx status, an HttpException on any other status, or the network failure.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IUpdateUserPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UpdateUserPresenter implements IUpdateUserPresenter {
    private final Activity activity;
    private final ILoginView loginView;
    private CustomProgressDialog progressDialog = null;
    private Call<User> mCall = null;

    public UpdateUserPresenter(Activity activity, ILoginView iLoginView) {
        this.activity = activity;
        this.loginView = iLoginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void loginAsyncTask(String nickname, String sex, String age) {


                // ""+sex turns a null sex into the text "null" and leaves any other string
                // unchanged. nickname and age are passed through as given.
                mCall = ApiClient.service.updateuser(PreferenceUtil.getValue("uid",activity),
                        PreferenceUtil.getValue("sid",activity),nickname,""+sex, age);

        // The dialog is shown after the call is built but before it is enqueued, so any callback
        // finds a shown dialog to stop.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx response has no body and is passed on as an error.
                    if (response.isSuccessful()) {
                        loginView.onLoginStart(response.body());
                    } else {
                        loginView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
