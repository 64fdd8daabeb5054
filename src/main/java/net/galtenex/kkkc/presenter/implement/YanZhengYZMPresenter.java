/*
 * Sends one yzyzm request with a phone number, code and verifyType, and shows a
 * CustomProgressDialog until it ends. mCall serves as a busy flag, so only one request runs at a
 * time. A successful response body goes to IYanZhengView.onYanZhengStart. An HTTP error, wrapped
 * in HttpException, or a network failure goes to onAccessTokenError. Both callbacks clear mCall
 * whether or not the activity is still alive, which lets the next call go through.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IYanZhengYZMPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class YanZhengYZMPresenter implements IYanZhengYZMPresenter {

    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    /**
     * Non-null only while a request is pending; YanZhengAsyncTask reads it to decide whether to
     * send.
     */
    private Call<RegisterBean> mCall = null;

    public YanZhengYZMPresenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void YanZhengAsyncTask(String mobilePhone,
                                  String code, int verifyType) {
        // Calls made while a request is pending are dropped without any callback. For example, two
        // quick taps send one yzyzm request and open one dialog.
        if (mCall == null) {
            mCall = ApiClient.service.yzyzm(mobilePhone, code, verifyType);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {
                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    // The dialog and the view are touched only while
                    // ActivityUtils.isAlive(activity) returns true.
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        if (response.isSuccessful()) {
                            yanZhengView.onYanZhengStart(response.body());
                        } else {
                            yanZhengView.onAccessTokenError(new HttpException(response));
                        }
                    }
                    // Without this reset every later call would fail the null check and be
                    // ignored.
                    mCall = null;
                }

                @Override
                public void onFailure(Call<RegisterBean> call, Throwable t) {
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        yanZhengView.onAccessTokenError(t);
                    }
                    // Also reset on failure, so a network error does not block retries.
                    mCall = null;
                }
            });
        }
    }
}
