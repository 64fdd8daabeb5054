/*
 * Fetches a paged message list for a uid/sid session and gives the GetMessageListBean result to an
 * IGetmessagelistView. The constructor builds one progress dialog for the activity.
 * getmessagelistAsyncTask builds the call, shows that dialog and queues the call. Each callback
 * closes the dialog and reports to the view only while the activity is alive, then clears mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetMessageListBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetmessagelistPresenter;
import net.galtenex.kkkc.presenter.view.IGetmessagelistView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息列表
 * */
public class GetmessagelistPresenter implements IGetmessagelistPresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final IGetmessagelistView mIGetmessagelistView;
    /**
     * Set at each request and cleared by whichever callback runs for it.
     */
    private Call<GetMessageListBean> mCall = null;

    public GetmessagelistPresenter(Activity activity, IGetmessagelistView iGetmessagelistView) {
        this.activity = activity;
        this.mIGetmessagelistView = iGetmessagelistView;
        progressDialog = new CustomProgressDialog(activity);
    }
    @Override
    public void getmessagelistAsyncTask(String uid, String sid, String by_no, String count) {
        mCall = ApiClient.service.getmessagelist(uid,sid,by_no,count);
        // The dialog is shown after the call is built and before enqueue, so it is already up when
        // a callback stops it.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetMessageListBean>() {

            @Override
            public void onResponse(Call<GetMessageListBean> call, Response<GetMessageListBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // body() is passed on unchecked. Retrofit returns null for a non-2xx reply, so
                    // in that case the view receives null.
                    mIGetmessagelistView.onGetmessagelistStart3(response.body());

                }

                // This runs outside the alive check, so the reference is dropped even after the
                // activity has gone.
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetMessageListBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetmessagelistView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });

    }
}
