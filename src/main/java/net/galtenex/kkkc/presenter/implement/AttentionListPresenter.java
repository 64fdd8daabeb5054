/*
 * Each call fetches one page of the attention list for an IAttentionListView and hands it the
 * AttentionListBean. The page and type are combined with the stored session values, the progress
 * dialog is shown, and the sttentionlist call is enqueued. Both callbacks stop the dialog and
 * notify the view only while the Activity is alive, and both clear mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.AttentionListBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IFeedbackPresenter;
import net.galtenex.kkkc.presenter.view.IAttentionListView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IFeedbackPresenter but calls sttentionlist, forwarding current_page and type after
 * the stored uid and sid.
 */
public class AttentionListPresenter implements IFeedbackPresenter {
    private final Activity activity;
    private final IAttentionListView attentionListView;
    private CustomProgressDialog progressDialog = null;
    private Call<AttentionListBean> mCall = null;

    public AttentionListPresenter(Activity activity, IAttentionListView attentionListView) {
        this.activity = activity;
        this.attentionListView = attentionListView;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * current_page arrives in the parameter the interface calls text, and type arrives in the one
     * it calls phone.
     */
    @Override
    public void feedbookAsyncTask(String current_page, String type) {
        mCall = ApiClient.service.sttentionlist(
                PreferenceUtil.getValue("uid",activity),
                PreferenceUtil.getValue("sid",activity),
                current_page, type);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<AttentionListBean>() {
            // Retrofit calls onResponse for any HTTP status, so the view can be handed a null
            // body.
            @Override
            public void onResponse(Call<AttentionListBean> call, Response<AttentionListBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    attentionListView.onAgreeStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<AttentionListBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    attentionListView.onAccessTokenError(t);
                }
                // Cleared in both branches, so the field is null once the request has finished.
                mCall = null;
            }
        });
    }
}
