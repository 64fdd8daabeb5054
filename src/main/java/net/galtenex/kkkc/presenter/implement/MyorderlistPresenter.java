/*
 * Loads an order list for the stored session, paged by by_no, and gives the MyorderlistBean to an
 * IMyorderlistView. agreeAsyncTask, the IDeletePresenter entry point, reads uid and sid from
 * preferences, shows the progress dialog and queues the call. Both callbacks stop the dialog and
 * notify the view only while the activity is alive, then clear mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.MyorderlistBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeletePresenter;
import net.galtenex.kkkc.presenter.view.IMyorderlistView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的订单
 * */
public class MyorderlistPresenter implements IDeletePresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final IMyorderlistView mIMyorderlistView;
    private Call<MyorderlistBean> mCall = null;

    public MyorderlistPresenter(Activity activity, IMyorderlistView iMyorderlistView) {
        this.activity = activity;
        this.mIMyorderlistView = iMyorderlistView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String by_no) {
        // uid and sid are read from preferences on every call, so a session change applies to the
        // next request without rebuilding the presenter.
        mCall = ApiClient.service.getmyorder(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),by_no);
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<MyorderlistBean>() {
            @Override
            public void onResponse(Call<MyorderlistBean> call, Response<MyorderlistBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The reply goes to onMyOrderListStart1 unchecked. For a non-2xx status
                    // Retrofit's body() is null.
                    mIMyorderlistView.onMyOrderListStart1(response.body());
                }

                mCall = null;
            }

            @Override
            public void onFailure(Call<MyorderlistBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Network and parsing failures reach the view with their Throwable.
                    mIMyorderlistView.onAccessTokenError(t);
                }

                // Cleared in both branches, regardless of whether the activity survived.
                mCall = null;
            }
        });

    }

}
