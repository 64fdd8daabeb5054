/*
 * Shows the splash layout for 2.5 seconds, then checks for an app update and sends the user on to
 * the guide, the main ride screen or the login screen. A constant alpha animation acts as the
 * timer, and its end callback starts the version check with this activity as the
 * ICheckversionView. Most result paths call redirectto, which reads stored preferences, starts the
 * next screen and finishes the splash. A forced update opens the update page and does not
 * redirect. An optional update waits for the user's choice in its dialog.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.base.MyApplication;
import net.galtenex.kkkc.model.entity.CheckversionBean;
import net.galtenex.kkkc.presenter.implement.CheckversionPresenter;
import net.galtenex.kkkc.presenter.view.ICheckversionView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

public class SplashActivity extends BaseActivity implements ICheckversionView {

    /**
     * This field holds the presenter created when the animation ends.
     */
    private CheckversionPresenter checkversionpresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示启动页，动画结束（2.5秒）后检查版本更新。
        View startView = View.inflate(this, R.layout.splash, null);
        setContentView(startView);
        // Alpha goes from 1.0 to 1.0, so the view never changes visibly. The animation serves only
        // for its 2500 ms duration and end callback.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(2500);
        startView.setAnimation(alphaAnimation);
        // The listener is attached in onCreate, before any frame is drawn, so it is in place
        // before the animation can end.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            /**
             * Called when an animation finishes. The transformation is applied
             * before the AnimationListener methods are called.
             *
             * @param animation The animation which reached its end.
             */
            @Override
            public void onAnimationEnd(Animation animation) {
                // The version check runs here rather than in onCreate, so it starts only once the
                // 2.5 second splash has finished.
                PackageManager packageManager = getPackageManager();
                try {
                    String version = packageManager.getPackageInfo(getPackageName(), 0).versionName;
                    checkversionpresenter = new CheckversionPresenter(SplashActivity.this, SplashActivity.this);
                    checkversionpresenter.checkversionAsyncTask(version, "1", "0");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            /**
             * Called when an animation is repeated. When you implement this interface,
             * you must
             * make sure that the animation does not repeat indefinitely.
             *
             * @param animation The animation which was repeated.
             */
            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            /**
             * <p>Notifies the start of the animation.</p>
             *
             * @param animation The started animation.
             */
            @Override
            public void onAnimationStart(Animation animation) {


            }
        });
    }

    /**
     * 重定向
     */
    private void redirectto() {
        // The flag defaults to true, so a first launch with nothing stored goes to LeadActivity.
        boolean isFirstRunLead = PreferenceUtil.getValueB("isFirstRunLead", true, getBaseContext());
        if (isFirstRunLead) {
            Intent intent = new Intent(this, LeadActivity.class);
            startActivity(intent);
            // The transition is set right after startActivity, and finish removes the splash so
            // Back does not return to it.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        } else {

            // isLogin defaults to false. SettingActivity's sign-out also sets it to false, so
            // after signing out this branch goes to login.
            boolean isLogin = PreferenceUtil.getValueB("isLogin", false, getBaseContext());
            if (isLogin) {
                // The push alias is registered again with the stored uid on each start while the
                // user is signed in.
                MyApplication.getInstance().setJpushAlias(PreferenceUtil.getValue("uid", getBaseContext()));
                Intent intent = new Intent(this, SharingRideAty.class);
                intent.putExtra("order", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            } else {
                // Not signed in: isLogin, user, uid and sid are cleared so no partial session data
                // survives into LoginActivity.
                PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                PreferenceUtil.setEdit("user", "", getBaseContext());
                PreferenceUtil.setEdit("uid", "", getBaseContext());
                PreferenceUtil.setEdit("sid", "", getBaseContext());
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                finish();
            }
        }
    }


    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    /**
     * A failed check is reported and startup still continues through redirectto.
     */
    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "检查版本更新失败，请检查网络后重新检查");
        redirectto();
    }

    @Override
    public void onCheckvesionStart(@NonNull CheckversionBean call) {

        // The branches match SettingActivity's. Here the no-update and error cases also redirect,
        // and the forced case opens the address from the response and stays on the splash.
        if (call.getSucceed() == 1) {
            if (call.getDescription().equals("暂无更新说明")) {
                ToastUtil.getNormalToast(getBaseContext(), "当前版本已是最新版本");
                redirectto();
            } else {
                if (call.getIs_required() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "该次更新为强制更新，必须更新后才可使用");
                    // The address comes from the response, so a forced update depends on the
                    // server sending a usable url.
                    Uri uri = Uri.parse(call.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } else if (call.getIs_required() == 0) {
                    AlertDialog ad = new AlertDialog.Builder(SplashActivity.this).create();
                    ad.setTitle("更新");
                    ad.setIcon(R.mipmap.icon_kaka);
                    ad.setMessage("点击确定跳转去更新");
                    // Both dialog buttons, and closing it with Back or a tap outside, end in
                    // redirectto, so an optional update never blocks startup. Confirm also opens
                    // the update page first.
                    ad.setButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Uri uri = Uri.parse(call.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            // Pressing a button dismisses the dialog rather than cancelling it, so
                            // the cancel listener does not fire and redirectto runs only once.
                            redirectto();
                        }
                    });
                    ad.setButton2("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
                    ad.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            redirectto();
                        }
                    });
                    ad.show();
                }
            }

        } else {
            // A server-side failure shows error_desc and still continues to the next screen.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
            redirectto();
        }
    }
}
