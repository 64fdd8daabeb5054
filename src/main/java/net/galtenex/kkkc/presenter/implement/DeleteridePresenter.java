/*
 * Deletes a ride entry through ApiClient.service.deleteride and gives the DeleteRideBean or the
 * failure to an IDeleterideView. The caller supplies uid and sid directly; they are not read from
 * PreferenceUtil. The progress dialog is shown before the call is enqueued and stopped by the
 * callback that completes it, and the view is updated only while the activity is alive.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.DeleteRideBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeleteridePresenter;
import net.galtenex.kkkc.presenter.view.IDeleterideView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 取消行程业务逻辑
 */
public class DeleteridePresenter implements IDeleteridePresenter {
    private final IDeleterideView mIDeleterideView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public DeleteridePresenter(Activity activity, IDeleterideView view) {
        this.activity = activity;
        this.mIDeleterideView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private Call<DeleteRideBean> mCall = null;

    @Override
    public void deleterideAsyncTask(String uid, String sid, String pinche_id) {
        // uid, sid and pinche_id are forwarded unchanged and in this order.
        mCall = ApiClient.service.deleteride(uid,sid,pinche_id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<DeleteRideBean>() {
            @Override
            public void onResponse(Call<DeleteRideBean> call, Response<DeleteRideBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Called for every HTTP status; a non-2xx reply passes a null body.
                    mIDeleterideView.onDeleteRideStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<DeleteRideBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIDeleterideView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
