/*
 * Calls signout with the uid and sid from preferences and reports the RegisterBean or the failure
 * to an IFeedbookView. A progress dialog, built once in the constructor, is shown while the
 * request runs. Both callbacks touch the dialog and the view only while ActivityUtils.isAlive
 * accepts the activity, and both reset mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ISignoutPresenter;
import net.galtenex.kkkc.presenter.view.IFeedbookView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignoutPresenter implements ISignoutPresenter {
    private final Activity activity;
    private final IFeedbookView feedbookView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;

    public SignoutPresenter(Activity activity, IFeedbookView feedbookView) {
        this.activity = activity;
        this.feedbookView = feedbookView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void signoutAsyncTask() {
        // Takes no arguments: both ids are read from preferences when the call is built, and a
        // call that is still pending does not stop a new one.
        mCall = ApiClient.service.signout(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity));
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The body is forwarded for any status, and a non-2xx reply gives null.
                    feedbookView.onFeedbookStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    feedbookView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
