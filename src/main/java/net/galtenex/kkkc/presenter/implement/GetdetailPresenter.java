/*
 * Sends uid, sid and pinche_id to getdetail and routes the outcome to an IGetdetailView while a
 * progress dialog covers the wait. getdetailAsyncTask builds the call, opens the dialog and then
 * enqueues the call, so the close in either callback comes after the open. onResponse delivers
 * response.body() to onGetdetailStart, and onFailure delivers the Throwable to onAccessTokenError.
 * Each of these runs only while ActivityUtils.isAlive holds for the activity. mCall is set to null
 * in both callbacks whatever the state of the activity.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetdetailBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.IGetdetailPresenter;
import net.galtenex.kkkc.presenter.view.IGetdetailView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the detail for one pinche_id and passes it to the view.
 */
public class GetdetailPresenter implements IGetdetailPresenter {
    private final Activity activity;
    private final IGetdetailView mIGetdetailView;
    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the most recent detail call; both callbacks reset it to null.
     */
    private Call<GetdetailBean> mCall = null;

    public GetdetailPresenter(Activity activity, IGetdetailView mIGetdetailView) {
        this.activity = activity;
        this.mIGetdetailView = mIGetdetailView;
        // The dialog is built once here and reused by every request this presenter makes.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getdetailAsyncTask(String uid, String sid, String pinche_id) {
        mCall = ApiClient.service.getdetail(uid, sid, pinche_id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetdetailBean>() {
            @Override
            public void onResponse(Call<GetdetailBean> call, Response<GetdetailBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetdetailView.onGetdetailStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetdetailBean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetdetailView.onAccessTokenError(throwable);
                }
                mCall = null;
            }
        });
    }
}
