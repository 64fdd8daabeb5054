/*
 * Settings screen that sends taps on its rows to other screens, runs an update check, and signs
 * the user out. onCreate inflates the layout and binds the fields, which also wires every listed
 * view to onClick. onClick then branches on the view id. The update check hands this activity to
 * CheckversionPresenter as its ICheckversionView, so results come back through onAccessTokenError
 * or onCheckvesionStart. Sign-out uses its own inline listener instead, which clears the stored
 * login data and restarts the task at LoginActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.base.MyApplication;
import net.galtenex.kkkc.model.entity.CheckversionBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.CheckversionPresenter;
import net.galtenex.kkkc.presenter.implement.SignoutPresenter;
import net.galtenex.kkkc.presenter.view.ICheckversionView;
import net.galtenex.kkkc.presenter.view.IFeedbookView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

public class SettingActivity extends BaseActivity implements ICheckversionView {


    /**
     * A new SignoutPresenter is built on every sign-out tap. This field keeps only the most recent
     * one.
     */
    SignoutPresenter signoutPresenter;

    @Bind(R.id.check_version)
    LinearLayout check_version;
    @Bind(R.id.setting_security_account)
    LinearLayout settingSecurityAccount;
    @Bind(R.id.setting_common_address)
    LinearLayout settingCommonAddress;
    @Bind(R.id.setting_sound_switch)
    ImageView settingSoundSwitch;
    @Bind(R.id.setting_feedback)
    LinearLayout settingFeedback;
    @Bind(R.id.setting_law_clause)
    LinearLayout settingLawClause;
    @Bind(R.id.setting_about)
    LinearLayout settingAbout;
    @Bind(R.id.setting_logout)
    TextView settingLogout;
    /**
     * A new presenter is built on every update-check tap, and this field holds the latest one.
     */
    private CheckversionPresenter checkversionpresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must follow setContentView. The views are looked up in the inflated layout, so
        // binding earlier would fail on the first required id.
        ButterKnife.bind(this);
        setTitle("设置", "", false, 0, null);
    }

    @Override
    public void initView() {

    }


    /**
     * The id list must match the ids the binder wires to this method. An id listed here but
     * missing from the switch is still delivered, and then does nothing.
     */
    @OnClick({R.id.setting_security_account, R.id.setting_common_address,R.id.setting_about, R.id.setting_sound_switch, R.id.setting_feedback,
            R.id.setting_law_clause, R.id.setting_logout,R.id.check_version})
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.setting_security_account://账号安全
                startActivity(new Intent(SettingActivity.this,SecurityAccountAty.class));
                break;
            case R.id.setting_common_address://常用地址
                startActivity(new Intent(SettingActivity.this,AddressCommonAty.class));
                break;
            case R.id.setting_feedback://意见反馈
                startActivity(new Intent(SettingActivity.this,FeedbackActivity.class));
                break;
            case R.id.setting_law_clause://法律条款
                startActivity(new Intent(SettingActivity.this,ConsumerAgreementActivity.class));
                break;
            case R.id.setting_about://关于
                startActivity(new Intent(SettingActivity.this,AboutKaKaCarActivity.class));
                break;
            case R.id.check_version://检查更新
                // The installed versionName of this app is what the presenter sends with the check
                // request.
                PackageManager packageManager = getPackageManager();
                try {
                    String version = packageManager.getPackageInfo(getPackageName(), 0).versionName;
                    checkversionpresenter = new CheckversionPresenter(this, this);
                    checkversionpresenter.checkversionAsyncTask(version, "1", "0");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setting_logout://安全退出

                // An inline IFeedbookView keeps sign-out results away from this activity's own
                // onAccessTokenError, which shows the update-check failure text.
                signoutPresenter = new SignoutPresenter(SettingActivity.this,new IFeedbookView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {
                        ToastUtil.getNormalToast(getBaseContext(), "退出失败！");
                    }

                    @Override
                    public void onFeedbookStart(@NonNull RegisterBean call) {
                        // Only succeed == 1 changes state. Any other value leaves the user signed
                        // in and shows nothing.
                        if (call.getSucceed() == 1) {
                            ToastUtil.getToast(getBaseContext(), R.string.logout_success);
                            // The stored identity is cleared before navigating, so the next
                            // SplashActivity start reads isLogin as false and sends the user to
                            // LoginActivity.
                            PreferenceUtil.setEdit("uid", "", getBaseContext());
                            PreferenceUtil.setEdit("sid", "", getBaseContext());
                            PreferenceUtil.setEdit("nickname", "", getBaseContext());
                            PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                            PreferenceUtil.setEdit("mobile_phone", "", getBaseContext());
                            PreferenceUtil.setEdit("avator", "", getBaseContext());
                            // The push alias is reset to empty so this device stops being
                            // addressed as the signed-out user.
                            MyApplication.getInstance().setJpushAlias("");
                            backToHome();
                        }
                    }
                });

                signoutPresenter.signoutAsyncTask();

                break;
        }
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK removes every activity in the task.
     * LoginActivity becomes the root, so Back cannot return to the signed-in screens.
     */
    protected void backToHome() {
        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void viewClick(View v) {

    }

    /**
     * Only the update check reaches this method, because sign-out reports through its own
     * listener.
     */
    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "检查版本更新失败，请检查网络后重新检查");
    }

    /**
     * Choice of outcome: if succeed is not 1, error_desc is shown. If the description equals the
     * fixed no-notes text, there is no newer version. If is_required is 1, the update is forced.
     * If it is 0, the update is optional. Any other is_required value does nothing.
     */
    @Override
    public void onCheckvesionStart(@NonNull CheckversionBean call) {
        if (call.getSucceed() == 1) {
            if(call.getDescription().equals("暂无更新说明")){
                ToastUtil.getNormalToast(getBaseContext(), "当前版本已是最新版本");

            }else{
                if(call.getIs_required()==1){
                    ToastUtil.getNormalToast(getBaseContext(), "该次更新为强制更新，必须更新后才可使用");
                    // The settings screen opens a fixed download page, whereas SplashActivity uses
                    // the address returned in the response.
                    Uri uri = Uri.parse("https://www.pgyer.com/MJI2");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }else if(call.getIs_required()==0){
                    // For an optional update, Confirm opens the same fixed page and Cancel only
                    // closes the dialog. Either way the user stays on the settings screen.
                    AlertDialog ad = new AlertDialog.Builder(SettingActivity.this).create();
                    ad.setTitle("更新");
                    ad.setIcon(R.mipmap.icon_kaka);
                    ad.setMessage("点击确定跳转去更新");
                    ad.setButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Uri uri = Uri.parse("https://www.pgyer.com/MJI2");
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            startActivity(intent);
                        }
                    });
                    ad.setButton2("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });
                    ad.show();
                }
            }

        } else {
            // The server's error_desc is shown as is when succeed is not 1.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }
}
