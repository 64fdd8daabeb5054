/*
 * Submits five registration fields through zhuce2 and reports the RegisterBean, or an error, to an
 * IYanZhengView. mCall doubles as a busy flag: bindweixinAsyncTask does nothing while it is
 * non-null, and each callback resets it to null. So only one request runs at a time, and repeated
 * calls are dropped rather than queued. onResponse splits on the HTTP status and turns a non-2xx
 * reply into an HttpException, which takes the same error path as a network failure.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ICommonpathPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Presenter for the second registration step. It sends nickname, real name, identity card, phone
 * and password for the account check.
 */
public class Register2Presenter implements ICommonpathPresenter {
    private final Activity activity;
    private final IYanZhengView registerView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;

    public Register2Presenter(Activity activity, IYanZhengView registerView) {
        this.activity = activity;
        this.registerView = registerView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void bindweixinAsyncTask(String nickname, String name, String identity_card, String mobile_phone, String password) {
        // If an earlier call has not been answered yet, this method does nothing at all, and the
        // dialog is not shown a second time.
        if (mCall == null) {
            mCall = ApiClient.service.zhuce2(nickname, name, identity_card, mobile_phone, password);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {
                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    // The view is given the body only for a successful HTTP status and a live
                    // activity; another status reaches it as an error.
                    if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        registerView.onYanZhengStart(response.body());
                    } else if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        // HttpException carries the status code and message of the response, and
                        // the view gets it through the same method it uses for network failures.
                        registerView.onAccessTokenError(new HttpException(response));
                    }
                    // Cleared even when the activity is gone, so the guard reopens for the next
                    // attempt.
                    mCall = null;
                }

                @Override
                public void onFailure(Call<RegisterBean> call, Throwable t) {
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
