/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * and then submits that code with a new password. The activity is the click listener for four
 * controls, and viewClick dispatches on the view id. A code request goes through YanZhengPresenter
 * and, when it succeeds, starts a 60-second TimeCount that locks the send button. commit goes
 * through ForgetPresenter and moves to LoginActivity on success, reusing the phone number captured
 * by the last code request.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.ResetPasswordBean;
import net.galtenex.kkkc.presenter.implement.ForgetPresenter;
import net.galtenex.kkkc.presenter.implement.YanZhengPresenter;
import net.galtenex.kkkc.presenter.view.IResetPasswordView;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.ClearEditText;

/**
 * 功能：忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {
    @Bind(R.id.forget_phone)
    ClearEditText forgetPhone;
    @Bind(R.id.forget_verification)
    ClearEditText forgetVerification;
    @Bind(R.id.forget_obtain)
    TextView forgetObtain;
    @Bind(R.id.forget_password)
    ClearEditText forgetPassword;//新密码
    @Bind(R.id.forget_commit)
    TextView forgetCommit;
    @Bind(R.id.userforget_protocol)
    TextView userforgetProtocol;
    @Bind(R.id.userforget_login)
    TextView userforgetLogin;
    /**
     * The active countdown for the send button. It is null until a code request succeeds and is
     * replaced by a new timer on each later success.
     */
    private TimeCount time;
    /**
     * Read from the phone field on every send-code click, even when validation then fails. It
     * stays null if send was never clicked.
     */
    private String phoneNumber;
    private YanZhengPresenter yanZhengPresenter;
    private ForgetPresenter forgetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(R.layout.activity_forget);
        //绑定这个类
        ButterKnife.bind(this);
        forgetObtain.setOnClickListener(this);
        forgetCommit.setOnClickListener(this);
        userforgetProtocol.setOnClickListener(this);
        userforgetLogin.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            //发送验证码
            case R.id.forget_obtain:
                AchieveYzm();
                break;
            //确定按钮
            case R.id.forget_commit:
                commit();
                break;
            //用户协议
            case R.id.userforget_protocol:
                startActivity(new Intent(ForgetPasswordActivity.this, ConsumerAgreementActivity.class));
                break;
            //去登陆
            case R.id.userforget_login:
                // Opens the login screen and finishes this one, so it leaves the back stack.
                Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Checks for an empty number first and then for a valid format. Only a number that passes both
     * is sent, and each request builds a fresh presenter with its own callbacks.
     */
    private void AchieveYzm() {
        phoneNumber = forgetPhone.getText().toString();
        //请输入手机号
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.getToast(this, R.string.phone_not_empty);
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            //手机号格式不正确
            Toast.makeText(this, R.string.phone_right, Toast.LENGTH_SHORT).show();
        } else {
            yanZhengPresenter = new YanZhengPresenter(this, new IYanZhengView() {

                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getNormalToast(getBaseContext(),"发送失败！");
                }

                @Override
                public void onYanZhengStart(@NonNull RegisterBean call) {
                    // Only succeed == 1 starts the countdown. Any other value shows the server's
                    // error_desc and leaves the button usable.
                    if(call.getSucceed()==1){
                        //60秒倒计时
                        time = new TimeCount(60000, 1000);
                        time.start();
                    }else{
                        ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
                    }
                }
            });
            yanZhengPresenter.YanZhengAsyncTask(phoneNumber,3);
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

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label, style and clickability so another code can be
            // requested.
            forgetObtain.setText("发送验证码");
            forgetObtain.setBackgroundResource(R.drawable.bg_rectangle_c);
            forgetObtain.setTextColor(Color.parseColor("#000000"));
            forgetObtain.setClickable(true);
            forgetObtain.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Style and the disabled state are reapplied on every tick, so the button stays locked
            // for the whole countdown.
            forgetObtain.setBackgroundResource(R.drawable.bg_rectangle_d);
            forgetObtain.setTextColor(Color.parseColor("#666666"));
            forgetObtain.setClickable(false);
            forgetObtain.setEnabled(false);
            // Integer division truncates, so with 59,500 ms left the label shows 59.
            forgetObtain.setText(millisUntilFinished / 1000 + "秒重新发送");
        }
    }

    /**
     * Checks the code first and then the new password, and shows one message for the first empty
     * field. Neither value is checked for format or length here.
     */
    private void commit() {
        String verification = forgetVerification.getText().toString();
        String password = forgetPassword.getText().toString();
        if (StringUtils.isEmpty(verification)) {//验证码为空
            ToastUtil.getToast(this, R.string.yzm_not_empty);
        } else if (StringUtils.isEmpty(password)) {//密码为空
            ToastUtil.getToast(this, R.string.newpass_not_empty);
        } else {
            forgetPresenter = new ForgetPresenter(this, new IResetPasswordView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getNormalToast(getBaseContext(),"重置失败！");
                }

                @Override
                public void onForgetStart(@NonNull ResetPasswordBean call) {
                    // On success it goes to login and closes this screen. Otherwise it shows
                    // error_desc and leaves the entered values in place for another try.
                    if(call.getSucceed()==1){
                        ToastUtil.getNormalToast(getBaseContext(),"重置成功！");
                        Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        ForgetPasswordActivity.this.finish();
                    }else{
                        ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
                    }
                }
            });
            // Sends the stored phoneNumber from the last send-code click, not the phone field's
            // current text.
            forgetPresenter.forgetAsyncTask(phoneNumber,verification,password);
        }
    }

}
