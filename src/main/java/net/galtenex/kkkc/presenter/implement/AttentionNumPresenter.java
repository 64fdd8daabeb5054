/*
 * Fetches the sttentionnum result for the stored user and passes the AttentionNumBean to an
 * IAttentionNumView. It implements ISignoutPresenter only for its no-argument method:
 * signoutAsyncTask sends just uid and sid, read from preferences at call time. The progress dialog
 * is shown before enqueue and stopped in either callback while the Activity is alive.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.AttentionNumBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ISignoutPresenter;
import net.galtenex.kkkc.presenter.view.IAttentionNumView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttentionNumPresenter implements ISignoutPresenter {
    private final Activity activity;
    private final IAttentionNumView attentionNumView;
    private CustomProgressDialog progressDialog = null;
    private Call<AttentionNumBean> mCall = null;

    public AttentionNumPresenter(Activity activity, IAttentionNumView attentionNumView) {
        this.activity = activity;
        this.attentionNumView = attentionNumView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void signoutAsyncTask() {
        // uid and sid are read on every call, so a session saved after construction is still used.
        mCall = ApiClient.service.sttentionnum(
                PreferenceUtil.getValue("uid",activity),
                PreferenceUtil.getValue("sid",activity));
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<AttentionNumBean>() {
            // A null body from a non-success status goes to onAgreeStart as is.
            @Override
            public void onResponse(Call<AttentionNumBean> call, Response<AttentionNumBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    attentionNumView.onAgreeStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<AttentionNumBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    attentionNumView.onAccessTokenError(t);
                }
                // Runs whether or not the view was notified.
                mCall = null;
            }
        });
    }
}
