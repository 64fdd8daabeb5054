/*
 * Submits a withdrawal of a money amount with a type and reports the WithDrawBean result to an
 * IWithdrawView. mCall doubles as an in-flight flag: a request starts only when it is null. Both
 * callbacks set it back to null after updating the dialog and the view.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.WithDrawBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IWithdrawPresenter;
import net.galtenex.kkkc.presenter.view.IWithdrawView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawPresenter implements IWithdrawPresenter {
    private final Activity activity;
    private final IWithdrawView mIWithdrawView;
    private CustomProgressDialog progressDialog = null;
    private Call<WithDrawBean> mCall = null;
    public WithdrawPresenter(Activity activity, IWithdrawView iWithdrawView) {
        this.activity = activity;
        this.mIWithdrawView = iWithdrawView;
        progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void WithdrawAsyncTask(String uid, String sid, String money,String  type) {
        // A second call while one is pending returns without doing anything, so a double tap sends
        // one request. The next call after either callback has run starts a new request.
        if(mCall==null) {
            // The uid and sid sent are the ones stored in preferences, read at call time.
            mCall = ApiClient.service.withdraw(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity), money,type);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<WithDrawBean>() {
                @Override
                public void onResponse(Call<WithDrawBean> call, Response<WithDrawBean> response) {
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        mIWithdrawView.onWithDrawStart(response.body());
                    }
                    // This reset happens even when the activity is gone, so the gate never stays
                    // shut after a completed request.
                    mCall = null;
                }

                @Override
                public void onFailure(Call<WithDrawBean> call, Throwable t) {
                    if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        mIWithdrawView.onAccessTokenError(t);
                    }
                    mCall = null;
                }
            });
        }
    }
}
