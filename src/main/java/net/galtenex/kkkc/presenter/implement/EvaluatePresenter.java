/*
 * Sends an evaluate request made from the stored uid and sid plus five strings from the caller,
 * shows a progress dialog while it runs, and reports the body or the failure to an IYanZhengView.
 * The constructor creates the dialog once, and every call to bindweixinAsyncTask reuses it. Each
 * call builds a new Retrofit call, opens the dialog and then enqueues the call. Either callback
 * closes the dialog and notifies the view only while ActivityUtils.isAlive reports the activity
 * alive. Both callbacks clear mCall whatever the state of the activity.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ICommonpathPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluatePresenter implements ICommonpathPresenter {
    private final Activity activity;
    private final IYanZhengView mIYanZhengView;
    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the call most recently started by bindweixinAsyncTask; each callback sets it back to
     * null.
     */
    private Call<RegisterBean> mCall = null;

    public EvaluatePresenter(Activity activity, IYanZhengView mIYanZhengView) {
        this.activity = activity;
        this.mIYanZhengView = mIYanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void bindweixinAsyncTask(String point, String driver_id, String tag, String order_id, String content) {
        // uid and sid are read from PreferenceUtil under those keys at call time, so the request
        // sends whatever values are stored there at that moment.
        mCall = ApiClient.service.evaluate(PreferenceUtil.getValue("uid", activity),PreferenceUtil.getValue("sid", activity),point, driver_id, tag, order_id, content);
        // The dialog opens before enqueue, so the stop call in either callback can only come after
        // this open call.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onYanZhengStart(response.body());
                }
                // This is outside the isAlive check, so the reference is dropped even after the
                // activity has gone.
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onAccessTokenError(throwable);
                }
                mCall = null;
            }
        });
    }
}
