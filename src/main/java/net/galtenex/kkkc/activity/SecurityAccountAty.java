/*
 * Shows the stored mobile number and offers two actions: changing the phone after confirming the
 * login password in a dialog, or opening a password verification screen. onCreate binds the views,
 * registers a receiver that reloads the number from preferences, and builds the password dialog
 * once. onClick reuses that dialog and sends the entered password to a presenter, whose callback
 * opens the phone update screen on success. onDestroy unregisters the receiver that onCreate
 * registered.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.YanZhengPswPresenter;
import net.galtenex.kkkc.presenter.view.IForgetView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

public class SecurityAccountAty extends BaseActivity {
    @Bind(R.id.security_account_phone)
    TextView securityAccountPhone;
    @Bind(R.id.security_account_phonell)
    LinearLayout securityAccountPhonell;
    @Bind(R.id.security_account_password)
    LinearLayout securityAccountPassword;
    private EditText mPassword;
    private Button mCommit;
    private AlertDialog verifydialog;
    YanZhengPswPresenter yanZhengPswPresenter;
    private String pwd = "";
    /**
     * Any broadcast with the action "succeed" makes this receiver re-read "mobile_phone" from
     * preferences, so the number shown stays current after it changes.
     */
    private BroadcastReceiver revertBroadcastReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            securityAccountPhone.setText(PreferenceUtil.getValue("mobile_phone", SecurityAccountAty.this));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_account);
        // Binding must come before the setText call below, because securityAccountPhone is null
        // until ButterKnife fills it in.
        ButterKnife.bind(this);
        setTitle("账号与安全", "", false, 0, null);
        IntentFilter revert = new IntentFilter("succeed");
        this.registerReceiver(revertBroadcastReceive, revert);
        securityAccountPhone.setText(PreferenceUtil.getValue("mobile_phone", this));   //首次初始化号码
        // The dialog and its two widgets are created once here, so every tap on the phone row
        // shows the same dialog instead of inflating a new one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mobileview = getLayoutInflater().inflate(R.layout.dialog_vercify, null);
        builder.setView(mobileview);
        verifydialog = builder.create();
        mPassword = (EditText) mobileview.findViewById(R.id.et_password);
        mCommit = (Button) mobileview.findViewById(R.id.btn_commit);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }


    @OnClick({R.id.security_account_phonell, R.id.security_account_password})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.security_account_phonell:
                verifydialog.show();
                // Clearing the field on every show means a password typed earlier never reappears.
                mPassword.setText("");
                // A new listener replaces the old one each time the dialog opens, so each tap on
                // commit runs only the latest one.
                mCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pwd = mPassword.getText().toString();
                        // An empty entry shows a toast and sends no request, and the dialog stays
                        // open.
                        if (pwd.length() == 0) {
                            ToastUtil.getNormalToast(SecurityAccountAty.this, "请输入登录密码！");
                        } else {
                            // A new presenter is created for each commit, carrying a callback that
                            // handles that single result.
                            yanZhengPswPresenter = new YanZhengPswPresenter(SecurityAccountAty.this, new IForgetView() {
                                @Override
                                public void onForgetStart(@NonNull RegisterBean call) {
                                    // Only a succeed value of 1 opens UpdatePhoneAty and closes
                                    // the dialog; any other value leaves the dialog open and shows
                                    // no message.
                                    if (call.getSucceed() == 1) {
                                        Intent intent = new Intent(SecurityAccountAty.this, UpdatePhoneAty.class);
                                        startActivity(intent);
                                        verifydialog.dismiss();
                                    }
                                }

                                @Override
                                public void onAccessTokenError(Throwable error) {
                                    ToastUtil.getNormalToast(SecurityAccountAty.this, "登陆密码验证失败");
                                }
                            });
                            // The entered password is sent with an empty string as the second
                            // argument.
                            yanZhengPswPresenter.feedbookAsyncTask(pwd, "");
                        }
                    }
                });
                break;
            case R.id.security_account_password:
                // The password row skips the dialog and goes straight to SafetyVerificationAty.
                Intent intent = new Intent(this, SafetyVerificationAty.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registerReceiver in onCreate, so the receiver is released
        // when the activity is destroyed.
        if (revertBroadcastReceive != null) {
            unregisterReceiver(revertBroadcastReceive);
        }
    }
}
