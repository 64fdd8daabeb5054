/*
 * Requests a coin list with the uid, sid, count and by_no strings given by the caller, and passes
 * the result to an IGetcoinlistView. Each getcoinlistAsyncTask call replaces mCall with a new
 * call, shows the progress dialog built in the constructor, and enqueues the call. The success
 * path calls onGetcoinlistStart with the response body, and the failure path calls
 * onAccessTokenError with the Throwable. Both paths skip the dialog and the view when
 * ActivityUtils.isAlive is false, and both reset mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.CoinlistBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetcoinlistPresenter;
import net.galtenex.kkkc.presenter.view.IGetcoinlistView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetcoinlistPresenter implements IGetcoinlistPresenter {
    private final Activity activity;
    private final IGetcoinlistView mIGetcoinlistView;
    private CustomProgressDialog progressDialog = null;
    private Call<CoinlistBean> mCall = null;

    public GetcoinlistPresenter(Activity activity, IGetcoinlistView mIGetcoinlistView) {
        this.activity = activity;
        this.mIGetcoinlistView = mIGetcoinlistView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getcoinlistAsyncTask(String uid, String sid, String count,String by_no ) {
        // count and by_no are Strings and are forwarded in that order, so a caller that holds
        // numbers must convert them first; for example, 10 becomes "10".
        mCall = ApiClient.service.getcoinlist(uid, sid, count, by_no);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<CoinlistBean>() {
            @Override
            public void onResponse(Call<CoinlistBean> call, Response<CoinlistBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetcoinlistView.onGetcoinlistStart(response.body());
                }
                // This is cleared outside the isAlive check, so a finished call is dropped even
                // after the activity has gone.
                mCall = null;
            }

            @Override
            public void onFailure(Call<CoinlistBean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetcoinlistView.onAccessTokenError(throwable);
                }
                mCall = null;
            }
        });
    }
}
