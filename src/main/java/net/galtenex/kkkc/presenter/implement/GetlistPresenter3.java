/*
 * Issues the getlist3 request and reports the result to an IGetlistView3 through onGetlistStart3,
 * or the failure through onAccessTokenError, with a progress dialog shown while the request runs.
 * getlistAsyncTask3 replaces mCall, opens the dialog and then enqueues the call. Because the
 * dialog opens before enqueue, the close in either callback always follows it. Both callbacks act
 * on the dialog and the view only when ActivityUtils.isAlive reports the activity alive. Both set
 * mCall to null afterwards.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetList1Bean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetlistPresenter3;
import net.galtenex.kkkc.presenter.view.IGetlistView3;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests the third list variant, which adds nearby to the second variant's parameters, and
 * reuses GetList1Bean.
 */
public class GetlistPresenter3 implements IGetlistPresenter3 {
    private final Activity activity;
    private final IGetlistView3 mIGetlistView3;
    private CustomProgressDialog progressDialog = null;
    private Call<GetList1Bean> mCall = null;

    public GetlistPresenter3(Activity activity, IGetlistView3 mIGetlistView3) {
        this.activity = activity;
        this.mIGetlistView3 = mIGetlistView3;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getlistAsyncTask3(String count, String by_no, String is_driver,String nearby) {
        // nearby is passed last, after is_driver, in the same order in which getlistAsyncTask3
        // receives its parameters.
        mCall = ApiClient.service.getlist3(count, by_no, is_driver,nearby);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetList1Bean>() {
            @Override
            public void onResponse(Call<GetList1Bean> call, Response<GetList1Bean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetlistView3.onGetlistStart3(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetList1Bean> call, Throwable throwable) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetlistView3.onAccessTokenError(throwable);
                }
                // This is cleared outside the isAlive check, so the reference is dropped even
                // after the activity has gone.
                mCall = null;
            }
        });
    }
}
