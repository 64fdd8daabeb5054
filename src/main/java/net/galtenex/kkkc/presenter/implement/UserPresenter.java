/*
 * Fetches the profile for the stored uid and sid and passes the returned User or the failure to an
 * ILoginView. Unlike the other presenters in this package, it shows no progress dialog.
 * signoutAsyncTask only builds and enqueues the call, and the callbacks reach the view only while
 * the activity is alive.
 */
package net.galtenex.kkkc.presenter.implement;

import android.app.Activity;

import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.model.entity.api.ApiClient;
import net.galtenex.kkkc.presenter.contract.ISignoutPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPresenter implements ISignoutPresenter {
        private final Activity activity;
        private final ILoginView loginView;
        private Call<User> mCall = null;

        public UserPresenter(Activity activity, ILoginView iLoginView) {
            this.activity = activity;
            this.loginView = iLoginView;


        }

        @Override
        public void signoutAsyncTask() {
                        // Each call reads uid and sid afresh from preferences and replaces mCall
                        // without checking for a pending request. Two quick calls therefore
                        // produce two requests and two view callbacks.
                        mCall = ApiClient.service.profile(PreferenceUtil.getValue("uid",activity),PreferenceUtil.getValue("sid",activity));
                        mCall.enqueue(new Callback<User>() {
                            @Override
                            public void onResponse(Call<User> call, Response<User> response) {
                                if (ActivityUtils.isAlive(activity)) {

                                    loginView.onLoginStart(response.body());
                                }
                                // Reset in both callbacks, even when the activity is gone.
                                mCall = null;
                            }

                            @Override
                            public void onFailure(Call<User> call, Throwable t) {
                                if (ActivityUtils.isAlive(activity)) {

                                    loginView.onAccessTokenError(t);
                                }
                                mCall = null;
                            }
                        });
        }
    }
