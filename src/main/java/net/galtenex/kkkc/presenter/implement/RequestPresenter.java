package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IFeedbackPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a request using the stored session plus a ride id and a number supplied by the caller.
 */
public class RequestPresenter implements IFeedbackPresenter {
    private final Activity activity;
    private final IYanZhengView mIYanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall = null;

    public RequestPresenter(Activity activity, IYanZhengView iYanZhengView) {
        this.activity = activity;
        this.mIYanZhengView = iYanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void feedbookAsyncTask(String pinche_id, String number) {
        // The session uid and sid are read from preferences at call time. The method's own
        // pinche_id and number parameters become the third and fourth service arguments.
        mCall = ApiClient.service.single(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), pinche_id, number);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // A finished activity gets no dialog or view calls. Only the call reference is
                // cleared.
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onYanZhengStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIYanZhengView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
