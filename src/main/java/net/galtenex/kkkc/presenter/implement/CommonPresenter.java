/*
 * Fetches a CpmmonBean through the two-argument ApiClient.service.distance call, using only the
 * stored "uid" and "sid" preference values, and forwards the result or the failure to an
 * ICommonView. No progress dialog is involved: signoutAsyncTask just enqueues the call, and the
 * callbacks go straight to the view when ActivityUtils.isAlive(activity) holds.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.CpmmonBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ISignoutPresenter;
import net.galtenex.kkkc.presenter.view.ICommonView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonPresenter implements ISignoutPresenter {

    private final ICommonView loginView;

    private final Activity activity;

    public CommonPresenter(Activity activity, ICommonView loginView) {
        this.activity = activity;
        this.loginView = loginView;
    }

    private Call<CpmmonBean> mCall = null;

    @Override
    public void signoutAsyncTask() {
        mCall = ApiClient.service.distance(PreferenceUtil.getValue("uid", activity),PreferenceUtil.getValue("sid",activity));
        mCall.enqueue(new Callback<CpmmonBean>() {
            @Override
            public void onResponse(Call<CpmmonBean> call, Response<CpmmonBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    loginView.onLoginStart(response.body());
                }
                // Cleared even when the activity is gone, so the field never keeps a finished
                // call.
                mCall = null;
            }

            @Override
            public void onFailure(Call<CpmmonBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    loginView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
