/*
 * Checks a phone and verification code pair through yanzyzm with the stored uid and sid, and
 * reports the RegisterBean result to an IYanZhengView. Requests are gated by mCall: one starts
 * only when it is null. Each callback clears mCall; if the activity is alive, it first hides the
 * progress dialog and notifies the view.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IYanZhengYZMPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Checks a verification code against the stored session, with a caller-supplied code type.
 */
public class YanZhengJCPresenter implements IYanZhengYZMPresenter {
    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;
    public YanZhengJCPresenter(Activity activity, IYanZhengView iYanZhengView) {
        this.activity = activity;
        this.yanZhengView = iYanZhengView;

        progressDialog = new CustomProgressDialog(activity);
    }




    @Override
    public void YanZhengAsyncTask(String phone, String code, int type) {
        // While a check is pending, further calls are ignored and produce no view callback. Once a
        // callback has run, the next call sends a fresh request.
        if(mCall==null) {
            // uid and sid come from preferences at call time. phone, code and type come from the
            // caller.
            mCall = ApiClient.service.yanzyzm(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity),phone,code,type);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {
                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        // A non-2xx response has no body and is passed on as an error.
                        if (response.isSuccessful()) {
                            yanZhengView.onYanZhengStart(response.body());
                        } else {
                            yanZhengView.onAccessTokenError(new HttpException(response));
                        }
                    }
                    mCall = null;
                }

                @Override
                public void onFailure(Call<RegisterBean> call, Throwable t) {
                    // A network failure or an unparseable response arrives here and goes to the
                    // same view method as a non-2xx status.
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
