/*
 * Requests a list from service.getmylist for a uid/sid session and passes the GetMyListBean to an
 * IGetmylistView. getmylistAsyncTask shows the presenter's single progress dialog and then queues
 * the call. The callbacks close the dialog and notify the view only while ActivityUtils.isAlive
 * holds, and each clears mCall afterwards.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetmylistPresenter;
import net.galtenex.kkkc.presenter.view.IGetmylistView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的路线
 * */

public class MyRoutePresenter  implements IGetmylistPresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final IGetmylistView mIGetmylistView;
    /**
     * Holds the call from the latest request until one of its callbacks resets it.
     */
    private Call<GetMyListBean> mCall = null;

    public MyRoutePresenter(Activity activity, IGetmylistView iGetmylistView) {
        this.activity = activity;
        this.mIGetmylistView = iGetmylistView;
        progressDialog = new CustomProgressDialog(activity);
    }
    @Override
    public void getmylistAsyncTask(String uid, String sid, String count, String by_no) {
        // The arguments passed are uid, sid, then by_no. count comes before by_no in the method
        // signature and is not sent.
        mCall = ApiClient.service.getmylist(uid,sid,by_no);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetMyListBean>() {

            @Override
            public void onResponse(Call<GetMyListBean> call, Response<GetMyListBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // body() is handed over as is. Retrofit gives null here for a non-2xx reply.
                    mIGetmylistView.onGetmylistStart(response.body());

                }

                mCall = null;
            }

            @Override
            public void onFailure(Call<GetMyListBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A failed request reaches the view only through onAccessTokenError.
                    mIGetmylistView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });

    }
}
