/*
 * Sends a route to the server through ApiClient.service.distance: the stored "uid" and "sid"
 * values, then origin, destination, type, type description and start time. It returns the
 * RegisterBean or the failure to an IYanZhengView. bindweixinAsyncTask opens the progress dialog
 * and enqueues the call. Each callback stops the dialog and informs the view, but only while
 * ActivityUtils.isAlive(activity) is true.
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

/**
 * 常用路线业务逻辑
 */
public class CommonPathPresenter implements ICommonpathPresenter {
    private final IYanZhengView mIYanZhengView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public CommonPathPresenter(Activity activity, IYanZhengView view) {
        this.activity = activity;
        this.mIYanZhengView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private Call<RegisterBean> mCall = null;

    @Override
    public void bindweixinAsyncTask(String origin, String destination, String type, String type_description, String start_time) {
        // The seven arguments are passed by position, so their order here must match the parameter
        // order of this distance overload on the service interface.
        mCall = ApiClient.service.distance(PreferenceUtil.getValue("uid",activity), PreferenceUtil.getValue("sid",activity),origin,destination,type,type_description, start_time);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // There is no status check, so a non-2xx reply delivers a null body to
                    // onYanZhengStart.
                    mIYanZhengView.onYanZhengStart(response.body());
                }
                mCall = null;
            }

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
