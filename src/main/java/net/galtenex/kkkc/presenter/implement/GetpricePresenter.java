/*
 * Asks service.getprice for a price between an origin and a destination point and hands the
 * GetpriceBean to an IGetpriceView. getpriceAsyncTask shows the presenter's progress dialog, then
 * queues the request. Both callbacks close the dialog and notify the view only while the activity
 * is alive, and both clear mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetpriceBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetpricePresenter;
import net.galtenex.kkkc.presenter.view.IGetpriceView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求价格
 * */

public class GetpricePresenter implements IGetpricePresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final IGetpriceView mIGetpriceView;
    private Call<GetpriceBean> mCall = null;

    public GetpricePresenter(Activity activity, IGetpriceView iGetpriceView) {
        this.activity = activity;
        this.mIGetpriceView = iGetpriceView;
        progressDialog = new CustomProgressDialog(activity);
    }
    @Override
    public void getpriceAsyncTask(String origin_lon, String origin_lat, String destination_lon, String destination_lat) {
        // Coordinates stay strings, longitude before latitude, origin before destination. Nothing
        // here parses or range-checks them.
        mCall = ApiClient.service.getprice(origin_lon,origin_lat,destination_lon,destination_lat);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetpriceBean>() {

            @Override
            public void onResponse(Call<GetpriceBean> call, Response<GetpriceBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The view gets body() as is. For a non-2xx reply Retrofit makes that null.
                    mIGetpriceView.onGetpriceStart(response.body());

                }

                mCall = null;
            }

            @Override
            public void onFailure(Call<GetpriceBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // A network or conversion failure reaches the view through onAccessTokenError,
                    // the only failure hook this class uses.
                    progressDialog.stopProgressDialog();
                    mIGetpriceView.onAccessTokenError(t);
                }

                // Dropped in both callbacks so the finished call is no longer referenced.
                mCall = null;
            }
        });
    }
}
