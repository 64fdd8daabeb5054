/*
 * Requests a verification code through yanzheng for a phone and type, and reports the RegisterBean
 * result to an IYanZhengView. Requests are gated by mCall: a call starts a request only when none
 * is pending, and the progress dialog is shown while it runs. Each callback clears the gate after
 * updating the dialog and the view, if the activity is alive.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;
import android.util.Log;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IYanZhengPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Asks for a verification code for a phone number, without any stored session values.
 */
public class YanZhengPresenter implements IYanZhengPresenter {
    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;

    public YanZhengPresenter(Activity activity, IYanZhengView iYanZhengView) {
        this.activity = activity;
        this.yanZhengView = iYanZhengView;

        progressDialog = new CustomProgressDialog(activity);
    }




    @Override
    public void YanZhengAsyncTask(String phone, int type) {
        if(mCall==null) {
            // Log lines with the tag aa write progress messages to Logcat at info level.
            Log.i("aa","111");
            // Only phone and type are sent. No uid or sid is read from preferences.
            mCall = ApiClient.service.yanzheng(phone,type);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {
                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    // A non-2xx response stops the dialog and reaches the view as an error.
                    if (response.isSuccessful()) {
                     Log.i("aa","123");
                    // The alive check sits inside the success branch, so a 2xx response that
                    // arrives after the activity is gone only logs and then clears mCall.
                    if (ActivityUtils.isAlive(activity)) {
                            progressDialog.stopProgressDialog();
                            Log.i("aa", response.body().getTime_usage()+"999");
                            yanZhengView.onYanZhengStart(response.body());
                        }

                    } else if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        yanZhengView.onAccessTokenError(new HttpException(response));
                    }
                    // Reached on every response path, so the gate reopens whatever the status or
                    // the activity state.
                    mCall = null;
                }

                @Override
                public void onFailure(Call<RegisterBean> call, Throwable t) {
                    // Network and conversion failures skip the status checks entirely and go
                    // straight to onAccessTokenError.
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        yanZhengView.onAccessTokenError(t);
                    }
                    mCall = null;
                }
            });
        }
    }
}
