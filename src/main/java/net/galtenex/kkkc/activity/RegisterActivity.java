/*
 * First registration step: the user requests a verification code for a phone number, then submits
 * the code with a password. On success the phone and password are passed to Register2Activity. A
 * code request goes through YanZhengPresenter. When the server accepts it, a 60-second TimeCount
 * disables the obtain button and shows the seconds left. Submitting goes through
 * YanZhengYZMPresenter with the phoneNumber stored by the last code request, so the code must be
 * requested first.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.RegisterPresenter;
import net.galtenex.kkkc.presenter.implement.YanZhengPresenter;
import net.galtenex.kkkc.presenter.implement.YanZhengYZMPresenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.ClearEditText;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.userregister_phone)
    ClearEditText userregisterPhone;

    @Bind(R.id.userregister_verification)
    ClearEditText userregisterVerification;

    @Bind(R.id.userregister_obtain)
    TextView userregisterObtain;

    @Bind(R.id.userregister_password)
    ClearEditText userregisterPassword;

    @Bind(R.id.userregister_commit)
    TextView userregisterCommit;

    @Bind(R.id.userregister_login)
    TextView userregisterLogin;
    /**
     * Holds the running countdown so onDestroy can cancel it. It stays null until the server first
     * accepts a code request.
     */
    private TimeCount time;
    /**
     * Set only in AchieveYzm from the phone field, and reused on commit. If the phone is edited
     * after a code is requested, the earlier number is still the one submitted.
     */
    private String phoneNumber;
    private String password;
    private YanZhengPresenter yanZhengPresenter;
    private YanZhengYZMPresenter yanZhengYZMPresenter;
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ButterKnife.bind(this);

        // The phone and password fields get no listener; only these three views react to clicks,
        // dispatched by id in viewClick.
        userregisterObtain.setOnClickListener(this);
        userregisterCommit.setOnClickListener(this);
        userregisterLogin.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.userregister_obtain:
                AchieveYzm();
                break;
            case R.id.userregister_commit:
                String yanzhengma = userregisterVerification.getText().toString();
                // Kept in the field rather than a local so the callback below can forward it to
                // the next screen.
                password = userregisterPassword.getText().toString();
                // An empty code is reported before an empty password; neither value is checked for
                // format here.
                if (StringUtils.isEmpty(yanzhengma)){
                    ToastUtil.getToast(this,R.string.yzm_not_empty);
                }else if(StringUtils.isEmpty(password)) {
                    ToastUtil.getToast(this,R.string.pass_not_empty);
                }else {
                    yanZhengYZMPresenter = new YanZhengYZMPresenter(this, new IYanZhengView() {
                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            ToastUtil.getNormalToast(getBaseContext(), "");
                        }

                        @Override
                        public void onYanZhengStart(@NonNull RegisterBean call) {
                            // Only succeed equal to 1 moves on. This screen then finishes, so back
                            // from the second step does not return here.
                            if (call.getSucceed() == 1) {
                                ToastUtil.getNormalToast(getBaseContext(), "");
                                Intent intent = new Intent(RegisterActivity.this, Register2Activity.class);
                                intent.putExtra("phone", phoneNumber);
                                intent.putExtra("password", password);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                            }
                        }
                    });
                    // Sends the phone number from the last code request; if no code was requested,
                    // phoneNumber is still null.
                    yanZhengYZMPresenter.YanZhengAsyncTask(phoneNumber, yanzhengma, 1);
                }
                break;
            case R.id.userregister_login:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }


    private void AchieveYzm() {
        Log.i("aa", "222");
        phoneNumber = userregisterPhone.getText().toString();
        // Emptiness is checked before the mobile-number format, so an empty field shows the "not
        // empty" message rather than the format one.
        if (StringUtils.isEmpty(phoneNumber)){
            ToastUtil.getToast(this,R.string.phone_not_empty);
        }else if (!StringUtils.isMobileNO(phoneNumber)){
            Toast.makeText(this,R.string.phone_right,Toast.LENGTH_SHORT).show();
        }else {
            yanZhengPresenter = new YanZhengPresenter(this, new IYanZhengView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getNormalToast(getBaseContext(), "");
                }

                @Override
                public void onYanZhengStart(@NonNull RegisterBean call) {
                    if (call.getSucceed() == 1) {
                        // 60000 ms in total with 1000 ms ticks. The first tick fires at once and
                        // shows 60 or 59, because integer division drops the leftover
                        // milliseconds. The label then counts down to about 1 before onFinish
                        // restores the button.
                        time = new TimeCount(60000, 1000);
                        time.start();
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    }
                }
            });
            yanZhengPresenter.YanZhengAsyncTask(phoneNumber, 1);
        }
     }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep touching this screen's views.
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * An inner, non-static class so its callbacks can reach the obtain view; while it runs it
     * keeps a reference to the activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            userregisterObtain.setTextColor(Color.parseColor("#666666"));
            // Disabling on each tick keeps the button locked for the whole countdown, so no second
            // request can start meanwhile.
            userregisterObtain.setClickable(false);
            userregisterObtain.setEnabled(false);
            userregisterObtain.setText((millisUntilFinished / 1000) + "");
        }

        @Override
        public void onFinish() {
            // Restores the button at the end so a new code can be requested.
            userregisterObtain.setText("");
            userregisterObtain.setTextColor(Color.parseColor("#000000"));
            userregisterObtain.setClickable(true);
            userregisterObtain.setEnabled(true);
        }
    }

    /**
     * CLEAR_TOP closes any activities above an existing LoginActivity in the task before it is
     * shown with the first_Register flag, phone and password.
     */
    protected void backToHome() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("first_Register", 1);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("password",password);
        startActivity(intent);
    }
}
