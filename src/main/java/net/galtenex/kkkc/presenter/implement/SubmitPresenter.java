/*
 * Posts twelve caller-supplied fields through submit, preceded by the uid and sid held in
 * preferences, and reports the SubmitBean or the failure to an ISubmitView. submitAsyncTask shows
 * the progress dialog made in the constructor, enqueues the call and returns at once, and the
 * result arrives later in onResponse or onFailure. Each callback stops the dialog and notifies the
 * view only while ActivityUtils.isAlive accepts the activity, and clears mCall either way.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.SubmitBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ISubmitPresenter;
import net.galtenex.kkkc.presenter.view.ISubmitView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitPresenter implements ISubmitPresenter {

    private final Activity activity;
    private final ISubmitView submitView;
    private CustomProgressDialog progressDialog = null;
    private Call<SubmitBean> mCall = null;

    public SubmitPresenter(Activity activity, ISubmitView submitView) {
        this.activity = activity;
        this.submitView = submitView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void submitAsyncTask(String seat_num, String origin_lon, String origin_lat, String origin_building, String destination_lon, String destination_lat, String destination_building, String start_time, String did, String remark, String thing, String punctuality) {
        // The fourteen arguments keep the parameter order, so the origin and destination groups
        // each go as lon, lat, then building, with punctuality last.
        mCall = ApiClient.service.submit(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), seat_num, origin_lon, origin_lat, origin_building, destination_lon, destination_lat, destination_building, start_time, did, remark, thing, punctuality);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<SubmitBean>() {
            @Override
            public void onResponse(Call<SubmitBean> call, Response<SubmitBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx reply still reaches this line, where Retrofit gives a null
                    // response.body().
                    submitView.onSubmitStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<SubmitBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    submitView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
