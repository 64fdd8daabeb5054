/*
 * Asks the server about an app version through ApiClient.service.checkversion, using the version,
 * client type and app type the caller supplies. It delivers the CheckversionBean or an error to an
 * ICheckversionView. This request carries only those three arguments and reads no stored
 * preferences. The progress dialog built in the constructor is shown before the request is
 * enqueued and stopped in whichever callback runs, provided the activity is still alive.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.CheckversionBean;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ICheckversionPresenter;
import net.galtenex.kkkc.presenter.view.ICheckversionView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 检查版本业务逻辑
 */
public class CheckversionPresenter implements ICheckversionPresenter {
    private final ICheckversionView mICheckversionView;   //接口
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;  //进程条

    public CheckversionPresenter(Activity activity, ICheckversionView view) {
        this.activity = activity;
        this.mICheckversionView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private Call<CheckversionBean> mCall = null;

    @Override
    public void checkversionAsyncTask(String version, String client_type, String app_type) {
        mCall = ApiClient.service.checkversion(version,client_type,app_type);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<CheckversionBean>() {
            @Override
            public void onResponse(Call<CheckversionBean> call, Response<CheckversionBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx reply has no body and reaches the view as an error.
                    if (response.isSuccessful()) {
                        mICheckversionView.onCheckvesionStart(response.body());
                    } else {
                        mICheckversionView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Reset outside the alive check, so the field is cleared even when the activity
                // has been torn down.
                mCall = null;
            }

            @Override
            public void onFailure(Call<CheckversionBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Failures with no HTTP reply, such as I/O errors, arrive as the raw
                    // Throwable; the view sees an HttpException only for non-2xx replies.
                    mICheckversionView.onAccessTokenError(t);
                }
                mCall = null;
            }

        });

    }
}
