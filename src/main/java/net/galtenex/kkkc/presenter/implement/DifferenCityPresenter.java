/*
 * Requests one page from ApiClient.service.cityorder, using an id, a latitude/longitude pair, the
 * page and the sort order the caller gives. It passes the resulting DifferentCityBean or the
 * failure to an IDifferenCityView. The progress dialog opens before the call is enqueued and
 * closes in whichever callback runs, and the view is told only while
 * ActivityUtils.isAlive(activity) holds.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.DifferentCityBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IDifferenCityPresenter;
import net.galtenex.kkkc.presenter.view.IDifferenCityView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 跨城业务逻辑
 */
public class DifferenCityPresenter implements IDifferenCityPresenter {
    private final IDifferenCityView mIDifferenCityView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public DifferenCityPresenter(Activity activity, IDifferenCityView view) {
        this.activity = activity;
        this.mIDifferenCityView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private Call<DifferentCityBean> mCall = null;

    @Override
    public void  agreeAsyncTask(String did, String lat, String lng, String page, String sort, String scope) {
        // Arguments are positional: a constant first value, then did, lat, lng, page and sort, so
        // their order has to match cityorder's parameter list.
        mCall = ApiClient.service.cityorder(0,did, lat, lng,page, sort);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<DifferentCityBean>() {
            @Override
            public void onResponse(Call<DifferentCityBean> call, Response<DifferentCityBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The status is not checked, so this is called with a null body() for a
                    // non-2xx reply.
                    mIDifferenCityView.onAgreeStart(response.body());
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<DifferentCityBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIDifferenCityView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });
    }
}
