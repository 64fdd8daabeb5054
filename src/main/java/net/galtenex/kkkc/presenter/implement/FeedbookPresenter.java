/*
 * Posts feedback text and a mobile_phone value, together with uid and sid read from
 * PreferenceUtil, and passes the outcome to an IFeedbookView. feedbookAsyncTask builds the call,
 * shows the progress dialog made in the constructor, and enqueues the call. onResponse hands
 * response.body() to onFeedbookStart, and onFailure hands the Throwable to onAccessTokenError.
 * Both steps run only while ActivityUtils.isAlive reports the activity alive, so a closed screen
 * gets no dialog or view calls, but mCall is reset to null in every case.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IFeedbackPresenter;
import net.galtenex.kkkc.presenter.view.IFeedbookView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbookPresenter implements IFeedbackPresenter {
    private final IFeedbookView feedbookView;
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the latest feedback call; each feedbookAsyncTask replaces it and either callback sets
     * it to null.
     */
    private Call<RegisterBean> mCall = null;

    public FeedbookPresenter(Activity activity, IFeedbookView feedbookView) {
        this.activity = activity;
        this.feedbookView = feedbookView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void feedbookAsyncTask(String content, String mobile_phone) {
        // The stored uid and sid are read at request time, so each call sends the values current
        // at that moment.
        mCall = ApiClient.service.feedbook(PreferenceUtil.getValue("uid", activity),PreferenceUtil.getValue("sid", activity),content, mobile_phone);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    feedbookView.onFeedbookStart(response.body());
                }
                // This is cleared outside the isAlive check, so the reference is dropped even when
                // the activity has gone.
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    feedbookView.onAccessTokenError(throwable);
                }
                mCall = null;
            }
        });
    }
}
