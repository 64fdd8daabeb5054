/*
 * Requests a GetMyListBean through getmylist for the by_no value passed to agreeAsyncTask and
 * hands the result to an IGetmylistView. The user is identified by the uid and sid held in
 * preferences. The progress dialog built in the constructor is opened before enqueue and closed by
 * whichever callback runs, but only while ActivityUtils.isAlive accepts the activity; otherwise
 * the view is not called. Both callbacks set mCall back to null.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeletePresenter;
import net.galtenex.kkkc.presenter.view.IGetmylistView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the list page given by by_no, using the stored session ids for authentication.
 */
public class RidesharinglistPresenter implements IDeletePresenter {
    private final Activity activity;
    private final IGetmylistView mIGetmylistView;
    private CustomProgressDialog progressDialog = null;
    private Call<GetMyListBean> mCall = null;

    public RidesharinglistPresenter(Activity activity, IGetmylistView iGetmylistView) {
        this.activity = activity;
        this.mIGetmylistView = iGetmylistView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String by_no) {
        // The session uid and sid come from preferences. The parameter by_no is sent as a separate
        // third argument.
        mCall = ApiClient.service.getmylist(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), by_no);
        // Shown before enqueue, so a stop from either callback always follows it. Nothing here
        // blocks a second call while one is pending.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetMyListBean>() {
            @Override
            public void onResponse(Call<GetMyListBean> call, Response<GetMyListBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx reply still lands here, with a null body from Retrofit.
                    mIGetmylistView.onGetmylistStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetMyListBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetmylistView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
