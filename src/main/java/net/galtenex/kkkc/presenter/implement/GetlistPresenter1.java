/*
 * Runs the getlist1 request and delivers the GetList1Bean result, or the failure, to an
 * IGetlistView1, covering the wait with a progress dialog. No uid or sid is sent.
 * getlistAsyncTask1 stores the new call in mCall, opens the dialog and enqueues the call.
 * onResponse calls onGetlistStart1 with the body, and onFailure calls onAccessTokenError with the
 * Throwable. Both run only when ActivityUtils.isAlive returns true, and both then set mCall to
 * null.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetList1Bean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetlistPresenter1;
import net.galtenex.kkkc.presenter.view.IGetlistView1;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests the first list variant with count, by_no, did and is_driver, all as strings.
 */
public class GetlistPresenter1 implements IGetlistPresenter1 {
    private final Activity activity;
    private final IGetlistView1 mIGetlistView1;
    private CustomProgressDialog progressDialog = null;
    private Call<GetList1Bean> mCall = null;

    public GetlistPresenter1(Activity activity, IGetlistView1 mIGetlistView1) {
        this.activity = activity;
        this.mIGetlistView1 = mIGetlistView1;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getlistAsyncTask1(String count, String by_no, String did, String is_driver) {
        // Each call starts a fresh request even if one is already pending, and mCall then points
        // only at the newest one.
        mCall = ApiClient.service.getlist1(count, by_no, did, is_driver);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetList1Bean>() {
            @Override
            public void onResponse(Call<GetList1Bean> call, Response<GetList1Bean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetlistView1.onGetlistStart1(response.body());
                }
                // This is cleared whether or not the activity survived, so the call is not kept
                // past its callback.
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetList1Bean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetlistView1.onAccessTokenError(throwable);
                }
                mCall = null;
            }
        });
    }
}
