/*
 * Sends a ToPay request for an order and reports the outcome to an ITopayView. The constructor
 * builds one progress dialog. Each topayAsyncTask call shows that dialog and enqueues the Retrofit
 * call. When a callback arrives while the activity is still alive, it hides the dialog and
 * forwards either the parsed body or the failure.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.ToPayBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ITopayPresenter;
import net.galtenex.kkkc.presenter.view.ITopayView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopayPresenter implements ITopayPresenter {
    private final Activity activity;
    private final ITopayView mITopayView;
    private CustomProgressDialog progressDialog = null;
    /**
     * Set on each request and cleared in both callbacks. A second call made before the first
     * completes replaces this reference without cancelling the earlier request.
     */
    private Call<ToPayBean> mCall = null;
    public TopayPresenter(Activity activity, ITopayView ITopayView) {
        this.activity = activity;
        this.mITopayView = ITopayView;
        progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void topayAsyncTask(String uid, String sid, String order_id, String pay_code) {
        // The service takes pay_code first, then two null arguments, and order_id last, so the
        // argument order here differs from the order of this method's own parameters.
        mCall = ApiClient.service.ToPay(uid, sid, pay_code, null, null, order_id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<ToPayBean>() {
            @Override
            public void onResponse(Call<ToPayBean> call, Response<ToPayBean> response) {
                // When the activity is no longer alive, the dialog and the view are left
                // untouched, but mCall is still cleared below.
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mITopayView.onTopayStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<ToPayBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mITopayView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });

    }
}
