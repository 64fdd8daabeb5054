/*
 * Asks the service for a QueryRestMoneyBean with the caller's uid and sid, then passes the result
 * to an IQueryView, keeping a progress dialog up while the request runs. The constructor builds
 * the dialog once from the activity. queryrestmoneyTask creates the Retrofit call, shows the
 * dialog and enqueues the call, so the outcome arrives later in one of two callbacks. Each
 * callback stops the dialog and reports to the view only while ActivityUtils.isAlive accepts the
 * activity, then clears mCall either way.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.QueryRestMoneyBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IQueryrestmoneyPresenter;
import net.galtenex.kkkc.presenter.view.IQueryView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryrestmoneyPresenter implements IQueryrestmoneyPresenter {
    private final Activity activity;
    private final IQueryView mIQueryView;
    private CustomProgressDialog progressDialog = null;
    private Call<QueryRestMoneyBean> mCall = null;

    public QueryrestmoneyPresenter(Activity activity, IQueryView iQueryView) {
        this.activity = activity;
        this.mIQueryView = iQueryView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void queryrestmoneyTask(String uid, String sid) {
        // Nothing checks for a request already in flight, so every invocation starts a new one.
        mCall = ApiClient.service.getrestmoney(uid, sid);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<QueryRestMoneyBean>() {
            @Override
            public void onResponse(Call<QueryRestMoneyBean> call, Response<QueryRestMoneyBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIQueryView.onQueryRestMoneyStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<QueryRestMoneyBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIQueryView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
