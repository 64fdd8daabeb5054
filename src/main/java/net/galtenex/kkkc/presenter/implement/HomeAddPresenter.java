/*
 * agreeAsyncTask is the only entry point, from IDeletePresenter. It reads the stored session,
 * shows the progress dialog and queues a homesite call. The results come back through
 * IYanZhengView: onYanZhengStart on a reply, onAccessTokenError on a failure. Both callbacks stop
 * the dialog and notify the view only while ActivityUtils.isAlive holds, then clear mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeletePresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one request built from the stored session plus a caller-given site, and reports the
 * RegisterBean result to the view.
 */
public class HomeAddPresenter implements IDeletePresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final IYanZhengView mIYanZhengView;
    private Call<RegisterBean> mCall = null;

    public HomeAddPresenter(Activity activity, IYanZhengView iYanZhengView) {
        this.activity = activity;
        this.mIYanZhengView = iYanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String site) {
        // The session uid and sid are read from preferences at call time. The site parameter is a
        // separate third argument.
        mCall = ApiClient.service.homesite(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),site);
        // The dialog opens only after the call object exists and before it is queued, so a
        // callback can always find it showing.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Any HTTP reply, successful or not, lands here. Retrofit's body() is null for
                    // a non-2xx status, and the view receives that null.
                    mIYanZhengView.onYanZhengStart(response.body());
                }

                // Reset outside the alive check, so it happens even after the activity has gone.
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Transport or parsing failures carry their Throwable straight to the view.
                    mIYanZhengView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });

    }

}
