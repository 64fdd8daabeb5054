/*
 * Sends a cancel request for one order through ApiClient.service.cancel and hands the parsed
 * CancelBean or the failure to an ICancelView. The constructor builds the progress dialog;
 * agreeAsyncTask opens it and enqueues the Retrofit call, and whichever callback fires closes it
 * and reports to the view. The dialog and the view are touched only while
 * ActivityUtils.isAlive(activity) holds.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.CancelBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeletePresenter;
import net.galtenex.kkkc.presenter.view.ICancelView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 取消行程业务逻辑
 */
public class CancelPresenter implements IDeletePresenter {
    private final ICancelView mICancelView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public CancelPresenter(Activity activity, ICancelView view) {
        this.activity = activity;
        this.mICancelView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * Holds the request in flight; each callback sets it back to null, whether or not the activity
     * is still alive.
     */
    private Call<CancelBean> mCall = null;

    @Override
    public void agreeAsyncTask(String order_id) {
        // The stored "uid" and "sid" preference values are read on every call, so the request
        // carries whatever they hold at that moment.
        mCall = ApiClient.service.cancel(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity),order_id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<CancelBean>() {
            @Override
            public void onResponse(Call<CancelBean> call, Response<CancelBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The HTTP status is not checked here, so a non-2xx reply reaches
                    // onCancelStart with a null body.
                    mICancelView.onCancelStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<CancelBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mICancelView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
