/*
 * Fetches bind info for a uid, sid and account_type and hands it to an IGetbindinfoView, with a
 * progress dialog on screen while the request is pending. The caller supplies uid and sid
 * directly, and nothing is read from preferences. getbindinfoAsyncTask creates the Retrofit call,
 * opens the dialog and then enqueues the call. The callbacks close the dialog and notify the view
 * only if ActivityUtils.isAlive returns true for the activity. Both callbacks set mCall back to
 * null.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetbindinfoBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetbindinfoPresenter;
import net.galtenex.kkkc.presenter.view.IGetbindinfoView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetbindinfoPresenter implements IGetbindinfoPresenter {
    private final Activity activity;
    private final IGetbindinfoView mIGetbindinfoView;
    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the pending call; it is null before the first request and after each callback runs.
     */
    private Call<GetbindinfoBean> mCall = null;

    public GetbindinfoPresenter(Activity activity, IGetbindinfoView mIGetbindinfoView) {
        this.activity = activity;
        this.mIGetbindinfoView = mIGetbindinfoView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getbindinfoAsyncTask(String uid, String sid,String account_type) {
        // All three arguments are passed through as given; the presenter does not check any of
        // them.
        mCall = ApiClient.service.getbindinfo(uid, sid, account_type);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetbindinfoBean>() {
            @Override
            public void onResponse(Call<GetbindinfoBean> call, Response<GetbindinfoBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetbindinfoView.onGetbindinfoStart(response.body());
                }
                // This runs whether or not the activity is alive, so the finished call is never
                // kept.
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetbindinfoBean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetbindinfoView.onAccessTokenError(throwable);
                }
                mCall = null;
            }
        });
    }
}
