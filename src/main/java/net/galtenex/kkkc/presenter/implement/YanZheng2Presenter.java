/*
 * Requests a verification code through yanzheng2 and reports the RegisterBean result to an
 * IYanZhengView. mCall acts as an in-flight gate: a request starts only when it is null, and the
 * progress dialog is shown while it runs. Both callbacks clear the gate; if the activity is alive,
 * they first hide the dialog and notify the view.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IYanZhengPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Asks for a verification code for a phone number, sent with the stored session uid and sid.
 */
public class YanZheng2Presenter implements IYanZhengPresenter {
    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;
    public YanZheng2Presenter(Activity activity, IYanZhengView iYanZhengView) {
        this.activity = activity;
        this.yanZhengView = iYanZhengView;

        progressDialog = new CustomProgressDialog(activity);
    }




    @Override
    public void YanZhengAsyncTask(String phone, int type) {
        // A repeat call made during a pending request is ignored, and the view gets no callback
        // for it.
        if(mCall==null) {
            mCall = ApiClient.service.yanzheng2(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity), phone,type);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {
                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        // On a 2xx status the body goes to onYanZhengStart. Any other status, for
                        // example 400, is wrapped in an HttpException and sent to
                        // onAccessTokenError, the same method that receives network failures.
                        if (response.isSuccessful()) {
                            yanZhengView.onYanZhengStart(response.body());
                        } else {
                            yanZhengView.onAccessTokenError(new HttpException(response));
                        }
                    }
                    // Cleared regardless of the alive check, so the next call can start a request.
                    mCall = null;
                }

                @Override
                public void onFailure(Call<RegisterBean> call, Throwable t) {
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
