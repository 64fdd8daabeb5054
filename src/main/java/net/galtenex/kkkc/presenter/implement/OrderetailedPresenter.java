/*
 * Fetches the details of one order for the stored session and passes the OrderDetailedBean to an
 * IOrderDetailedView. agreeAsyncTask, from IDeletePresenter, takes the order id, reads uid and sid
 * from preferences, shows the progress dialog and queues the call. Each callback stops the dialog
 * and reports to the view only while the activity is alive, then clears mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.OrderDetailedBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDeletePresenter;
import net.galtenex.kkkc.presenter.view.IOrderDetailedView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情
 * */
public class OrderetailedPresenter implements IDeletePresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final IOrderDetailedView mIOrderDetailedView;
    private Call<OrderDetailedBean> mCall = null;

    public OrderetailedPresenter(Activity activity, IOrderDetailedView iOrderDetailedView) {
        this.activity = activity;
        this.mIOrderDetailedView = iOrderDetailedView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String order_id) {
        // There are three arguments: the stored uid and sid, then the caller's order_id unchanged.
        mCall = ApiClient.service.orderDetailed(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),order_id);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<OrderDetailedBean>() {
            @Override
            public void onResponse(Call<OrderDetailedBean> call, Response<OrderDetailedBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The details arrive through onCancelStart. body() is forwarded unchecked, so
                    // a non-2xx reply delivers null.
                    mIOrderDetailedView.onCancelStart(response.body());
                }

                mCall = null;
            }

            @Override
            public void onFailure(Call<OrderDetailedBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Transport or conversion failures go to onAccessTokenError with their
                    // Throwable.
                    mIOrderDetailedView.onAccessTokenError(t);
                }

                // Cleared in both outcomes, so no finished call stays referenced.
                mCall = null;
            }
        });

    }

}
