/*
 * Requests a list from service.getmylist for a uid/sid session and gives the GetMyListBean to an
 * IGetmylistView. getmylistAsyncTask shows the presenter's single progress dialog and queues the
 * call. The success and failure callbacks each stop that dialog and notify the view only while
 * ActivityUtils.isAlive holds, then clear mCall.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IGetmylistPresenter;
import net.galtenex.kkkc.presenter.view.IGetmylistView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的路线
 * */
public class GetmylistPresenter  implements IGetmylistPresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    private final IGetmylistView mIGetmylistView;
    private Call<GetMyListBean> mCall = null;

    public GetmylistPresenter(Activity activity, IGetmylistView iGetmylistView) {
        this.activity = activity;
        this.mIGetmylistView = iGetmylistView;
        // One dialog is created per presenter and reused by every request it starts.
        progressDialog = new CustomProgressDialog(activity);
    }
    @Override
    public void getmylistAsyncTask(String uid, String sid, String count, String by_no) {
        // The service receives uid, sid and by_no in that order. The method's own parameter order
        // puts count before by_no, and count is not among the service arguments.
        mCall = ApiClient.service.getmylist(uid,sid,by_no);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<GetMyListBean>() {

            @Override
            public void onResponse(Call<GetMyListBean> call, Response<GetMyListBean> response) {
                // If the activity is gone, neither the dialog nor the view is touched.
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetmylistView.onGetmylistStart(response.body());

                }

                // Cleared in both branches, whether or not the view was told.
                mCall = null;
            }

            @Override
            public void onFailure(Call<GetMyListBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mIGetmylistView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });

    }
}
