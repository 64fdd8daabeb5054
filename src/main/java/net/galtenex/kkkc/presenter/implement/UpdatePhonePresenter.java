/*
 * Sends a new phone number and its verification code for the stored uid and sid, and reports the
 * returned User to an ILoginView. A call shows the progress dialog and enqueues the request. Once
 * the request completes with the activity still alive, the dialog is hidden and the body or the
 * failure goes to the view.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ILoginPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePhonePresenter implements ILoginPresenter {
    private final Activity activity;
    private final ILoginView loginView;
    private CustomProgressDialog progressDialog = null;
    private Call<User> mCall = null;

    public UpdatePhonePresenter(Activity activity, ILoginView iLoginView) {
        this.activity = activity;
        this.loginView = iLoginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void loginAsyncTask(String phone, String verify_code, String repass) {

                // uid and sid are read from preferences at call time, so a session stored after
                // this presenter was built is still used. phone and verify_code come from the
                // caller.
                mCall = ApiClient.service.updatempbile(PreferenceUtil.getValue("uid",activity),
                        PreferenceUtil.getValue("sid",activity),phone, verify_code);


        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onLoginStart(response.body());
                }
                // Cleared whether or not the activity was alive, so the field never keeps a
                // finished call.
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
