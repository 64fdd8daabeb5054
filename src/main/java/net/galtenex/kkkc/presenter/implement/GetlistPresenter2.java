/*
 * Runs the getlist2 request with count, by_no and is_driver, and hands the result or the failure
 * to an IGetlistView2. The result is a GetList1Bean, the same type the first and third list
 * presenters use. getlistAsyncTask2 builds the call, shows the progress dialog made in the
 * constructor, and enqueues the call. Each callback closes the dialog and notifies the view only
 * while ActivityUtils.isAlive is true, then clears mCall. No uid or sid is sent.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetList1Bean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetlistPresenter2;
import net.galtenex.kkkc.presenter.view.IGetlistView2;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetlistPresenter2 implements IGetlistPresenter2 {
    private final Activity activity;
    private final IGetlistView2 mIGetlistView2;
    private CustomProgressDialog progressDialog = null;
    private Call<GetList1Bean> mCall = null;

    public GetlistPresenter2(Activity activity, IGetlistView2 mIGetlistView2) {
        this.activity = activity;
        this.mIGetlistView2 = mIGetlistView2;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getlistAsyncTask2(String count, String by_no, String is_driver) {
        // count, by_no and is_driver are all Strings, so a swapped argument still compiles.
        mCall = ApiClient.service.getlist2(count, by_no, is_driver);
        // The dialog opens before enqueue, so the stop call in either callback comes after this
        // open call.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetList1Bean>() {
            @Override
            public void onResponse(Call<GetList1Bean> call, Response<GetList1Bean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetlistView2.onGetlistStart2(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetList1Bean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetlistView2.onAccessTokenError(throwable);
                }
                // This runs even when the activity is gone, so the finished call is released.
                mCall = null;
            }
        });
    }
}
