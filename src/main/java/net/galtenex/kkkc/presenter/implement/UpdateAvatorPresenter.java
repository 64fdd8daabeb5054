/*
 * Uploads an avatar image as a multipart request together with the stored uid and sid, and reports
 * the returned User to an ILoginView. Each forgetAsyncTask call builds the parts, shows the
 * progress dialog made in the constructor and enqueues the call. While the activity is alive, the
 * callbacks hide the dialog and pass the view a User, an HttpException or the network failure.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import java.io.File;

import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.IUpdateAvatorPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.widget.CustomProgressDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UpdateAvatorPresenter implements IUpdateAvatorPresenter {
    private final Activity activity;
    private final ILoginView loginView;
    private CustomProgressDialog progressDialog = null;
    private Call<User> mCall = null;

    public UpdateAvatorPresenter(Activity activity, ILoginView iLoginView) {
        this.activity = activity;
        this.loginView = iLoginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void forgetAsyncTask(File avator) {
        // The file is always sent with the fixed image/png type, whatever its real format. OkHttp
        // reads the file's contents when the request body is written, not at this point.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), avator);
        // The part is named avatar and carries the file's own name, so a file called head.png
        // arrives with the filename head.png.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("avatar", avator.getName(), requestFile);
        // uid and sid are read from preferences and sent as parts with no media type.
        RequestBody uid = RequestBody.create(null, PreferenceUtil.getValue("uid", activity));
        RequestBody sid = RequestBody.create(null, PreferenceUtil.getValue("sid", activity));
        // There is no pending-call check, so each call starts a new request and the field points
        // at the latest one.
        mCall = ApiClient.service.updatehead(uid, sid, body);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx response has no body and is passed on as an error.
                    if (response.isSuccessful()) {
                        loginView.onLoginStart(response.body());
                    } else {
                        loginView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });

    }
}
