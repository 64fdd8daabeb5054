/*
 * Sends a ride request made of ten caller-supplied strings and reports the RequestRideBean or the
 * failure to an IRequestrideView. The strings are uid and sid first, then pinche_id, num,
 * s_address, x_address, and the starting and destination lon/lat pairs. The dialog from the
 * constructor is shown before enqueue. Whichever callback runs stops it while
 * ActivityUtils.isAlive accepts the activity, and both callbacks clear mCall afterwards.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RequestRideBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IRequestridePresenter;
import net.galtenex.kkkc.presenter.view.IRequestrideView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestridePresenter implements IRequestridePresenter {
    private final Activity activity;
    private final IRequestrideView mIRequestrideView;
    private CustomProgressDialog progressDialog = null;
    private Call<RequestRideBean> mCall = null;

    public RequestridePresenter(Activity activity, IRequestrideView iRequestrideView) {
        this.activity = activity;
        this.mIRequestrideView = iRequestrideView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void requestrideAsyncTask(String uid, String sid, String pinche_id, String num, String s_address, String x_address, String starting_lon, String starting_lat, String destination_lon, String destination_lat) {
        // Arguments go through in exactly the parameter order, so the service's order must match:
        // starting lon before lat, then destination lon before lat. Nothing checks for a call in
        // flight, so each invocation starts a fresh request.
        mCall = ApiClient.service.requestride(uid, sid, pinche_id, num, s_address, x_address, starting_lon, starting_lat, destination_lon, destination_lat);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RequestRideBean>() {
            @Override
            public void onResponse(Call<RequestRideBean> call, Response<RequestRideBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The view gets response.body() for any status, and Retrofit returns null for
                    // a non-2xx reply.
                    mIRequestrideView.onRequestrideStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RequestRideBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIRequestrideView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
