/*
 * Binds an account of a given type to a user and returns the BindweixinBean to an IBindweixinView.
 * Unlike the other presenters here, it takes uid and sid as arguments instead of reading
 * preferences, so the caller supplies the session. The dialog is shown before enqueue and stopped
 * in either callback while the Activity is alive, and mCall is cleared afterward.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.BindweixinBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IBindweixinPresenter;
import net.galtenex.kkkc.presenter.view.IBindweixinView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindweixinPresenter implements IBindweixinPresenter {
    private final Activity activity;
    private final IBindweixinView mIBindweixinView;
    private CustomProgressDialog progressDialog = null;
    private Call<BindweixinBean> mCall = null;

    public BindweixinPresenter(Activity activity, IBindweixinView iBindweixinView) {
        this.activity = activity;
        mIBindweixinView = iBindweixinView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void bindweixinAsyncTask(String uid,String sid, String account_type, String account) {
        // Arguments pass straight to bindweixin in the order uid, sid, account_type, account, with
        // no checks.
        mCall = ApiClient.service.bindweixin(uid,sid, account_type, account);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<BindweixinBean>() {
            @Override
            public void onResponse(Call<BindweixinBean> call, Response<BindweixinBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIBindweixinView.onBindweixinStart(response.body());
                }
                // If the task is started again before this call ends, mCall is overwritten; each
                // finishing callback still sets it to null.
                mCall = null;
            }

            @Override
            public void onFailure(Call<BindweixinBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIBindweixinView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
