/*
 * Requests the detail of one message with uid, sid and message_id, and passes the
 * GetMessageDetailBean or the error to an IGetmessagedetailView. The caller supplies uid and sid,
 * and nothing is read from preferences. getmessagedetailAsyncTask builds the call, opens the
 * progress dialog created in the constructor, and enqueues the call. onResponse forwards
 * response.body() to onGetmessagedetailStart, and onFailure forwards the Throwable to
 * onAccessTokenError. Both do so only while ActivityUtils.isAlive reports the activity alive.
 * mCall is set back to null in both callbacks.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetMessageDetailBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetmessagedetailPresenter;
import net.galtenex.kkkc.presenter.view.IGetmessagedetailView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the detail for one message_id and reports it to the view.
 */
public class GetmessagedetailPresenter implements IGetmessagedetailPresenter {
    private final Activity activity;
    private final IGetmessagedetailView mIGetmessagedetailView;
    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the newest message-detail call; it is replaced on every request and nulled by either
     * callback.
     */
    private Call<GetMessageDetailBean> mCall = null;

    public GetmessagedetailPresenter(Activity activity, IGetmessagedetailView mIGetmessagedetailView) {
        this.activity = activity;
        this.mIGetmessagedetailView = mIGetmessagedetailView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getmessagedetailAsyncTask(String uid, String sid, String message_id) {
        mCall = ApiClient.service.getmessagedetail(uid, sid, message_id);
        // The dialog opens before enqueue, so the stop call in either callback comes after this
        // open call.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetMessageDetailBean>() {
            @Override
            public void onResponse(Call<GetMessageDetailBean> call, Response<GetMessageDetailBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetmessagedetailView.onGetmessagedetailStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetMessageDetailBean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetmessagedetailView.onAccessTokenError(throwable);
                }
                // This runs whether or not the activity is alive, so the finished call is never
                // kept.
                mCall = null;
            }
        });
    }
}
