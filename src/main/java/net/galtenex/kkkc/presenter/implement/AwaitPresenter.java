/*
 * Sends the await request for one order and ride and reports the result through IYanZhengView.
 * cancelAsyncTask forwards order_id, pinche_id and is_status after the stored uid and sid, in that
 * order, then shows the dialog and enqueues the call. Results reach the view only while the
 * Activity is alive; mCall is cleared either way.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ICancelPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**        待接单
 */

public class AwaitPresenter implements ICancelPresenter {
    private final Activity activity;
    private final IYanZhengView mIYanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;

    public AwaitPresenter(Activity activity, IYanZhengView iYanZhengView) {
        this.activity = activity;
        mIYanZhengView = iYanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * Although the interface is ICancelPresenter, this implementation calls
     * ApiClient.service.await.
     */
    @Override
    public void cancelAsyncTask(String order_id,String pinche_id,String is_status) {
        mCall = ApiClient.service.await(
                PreferenceUtil.getValue("uid",activity),
                PreferenceUtil.getValue("sid",activity),
                order_id,pinche_id,is_status);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            // onResponse covers every HTTP status; response.body() may be null and is passed on
            // unchanged.
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onYanZhengStart(response.body());
                }
                mCall = null;
            }

            // If the Activity is gone, the dialog is not stopped and the error is dropped.
            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
