/*
 * Submits a password change: the old and new passwords go with the stored "uid" and "sid"
 * preference values through ApiClient.service.changepwd, and the RegisterBean or an error goes to
 * an IForgetView. loginAsyncTask opens the progress dialog and enqueues the request. The callbacks
 * stop the dialog and report to the view, and only a 2xx reply is treated as a result.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ILoginPresenter;
import net.galtenex.kkkc.presenter.view.IForgetView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ChangepwdPresenter implements ILoginPresenter {

    private final IForgetView forgetView;

    private final Activity activity;
    private CustomProgressDialog progressDialog = null;

    public ChangepwdPresenter(Activity activity, IForgetView forgetView) {
        this.activity = activity;
        this.forgetView = forgetView;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * Holds the request while it runs; both callbacks reset it to null once it completes.
     */
    private Call<RegisterBean> mCall = null;

    @Override
    public void loginAsyncTask(String old_password, String new_password, String location) {
        mCall = ApiClient.service.changepwd(PreferenceUtil.getValue("uid", activity),PreferenceUtil.getValue("sid",activity), old_password, new_password);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // The dialog and view are touched only while the activity is alive. A reply that
                // is not 2xx goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    if (response.isSuccessful()) {
                        forgetView.onForgetStart(response.body());
                    } else {
                        forgetView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Transport and parsing failures arrive here as the raw Throwable. Non-2xx
                    // replies reach the same view method as an HttpException built in onResponse,
                    // so the view can tell the two cases apart by exception type.
                    forgetView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
