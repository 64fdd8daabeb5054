/*
 * Deletes the item named by the id argument through ApiClient.service.delete and passes the
 * RegisterBean or the failure to an IYanZhengView. The stored "uid" and "sid" values go with the
 * request. The progress dialog is opened before the call is enqueued and closed by whichever
 * callback runs, and the view is notified only while ActivityUtils.isAlive(activity) holds.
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
 * 删除业务逻辑
 */
public class DeletePresenter implements IDeletePresenter {
    private final IYanZhengView mIYanZhengView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public DeletePresenter(Activity activity, IYanZhengView view) {
        this.activity = activity;
        this.mIYanZhengView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * Tracks the in-flight request; each callback sets it to null when its request finishes.
     */
    private Call<RegisterBean> mCall = null;

    @Override
    public void agreeAsyncTask(String id) {
        mCall = ApiClient.service.delete(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity),id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onYanZhengStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Network or parsing failures reach onAccessTokenError as the raw Throwable;
                    // HTTP error statuses arrive through onResponse instead.
                    mIYanZhengView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
