/*
 * Lets the user change their password in two steps: first prove identity, then enter the new
 * password twice. onCreate reads an int "type" extra and shows either the old-password section (1)
 * or the phone-code section (2), masking the number stored under "mobile_phone". When a
 * verification request returns getSucceed() equal to 1, that section is hidden and the
 * new-password section is shown; a successful change closes the activity. Each button tap builds a
 * fresh presenter with an anonymous callback and starts one asynchronous request, and error
 * callbacks only show a toast. A TimeCount locks the send-code button for sixty seconds after a
 * code is sent.
 */
package net.galtenex.kkkc.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.ChangepwdPresenter;
import net.galtenex.kkkc.presenter.implement.YanZheng2Presenter;
import net.galtenex.kkkc.presenter.implement.YanZhengJCPresenter;
import net.galtenex.kkkc.presenter.implement.YanZhengPswPresenter;
import net.galtenex.kkkc.presenter.view.IForgetView;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.ClearEditText;

public class UpdatePswAty extends BaseActivity {
    @Bind(R.id.updatepsw_oldpsw)
    ClearEditText updatepswOldpsw;
    @Bind(R.id.updatepsw_oldpsw_commit)
    TextView updatepswOldpswCommit;
    @Bind(R.id.updatepsw_oldpswll)
    LinearLayout updatepswOldpswll;
    @Bind(R.id.updatepsw_newpsw)
    ClearEditText updatepswNewpsw;
    @Bind(R.id.updatepsw_renewpsw)
    ClearEditText updatepswRenewpsw;
    @Bind(R.id.updatephone_password_commit)
    TextView updatephonePasswordCommit;
    @Bind(R.id.updatepsw_newpswll)
    LinearLayout updatepswNewpswll;
    @Bind(R.id.updatepsw_phone)
    TextView updatepswPhone;
    @Bind(R.id.updatepsw_phoneyzm)
    ClearEditText updatepswPhoneyzm;
    @Bind(R.id.updatepsw_phone_obtain)
    TextView updatepswPhoneObtain;
    @Bind(R.id.updatepsw_phone_commit)
    TextView updatepswPhoneCommit;
    @Bind(R.id.updatepsw_phonell)
    LinearLayout updatepswPhonell;
    YanZhengPswPresenter yanZhengPswPresenter;
    /**
     * Holds the old password typed on the old-password path; the change request later sends this
     * value as the current password.
     */
    String old;
    private YanZheng2Presenter yanZhengPresenter;
    YanZhengJCPresenter yanZhengJCPresenter;
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private TimeCount time;
    /**
     * Single click handler for all four buttons, chosen by view id; each case reads its inputs at
     * tap time and hands them to a new presenter.
     */
    @Override
    @OnClick({R.id.updatephone_password_commit, R.id.updatepsw_phone_commit, R.id.updatepsw_phone_obtain,R.id.updatepsw_oldpsw_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updatepsw_oldpsw_commit:
                final String oldpsw = updatepswOldpsw.getText().toString();
                // Saved before the request is sent, because the change step runs in a later click
                // and needs this same value.
                old=oldpsw;
                yanZhengPswPresenter=new YanZhengPswPresenter(this, new IForgetView() {
                    @Override
                    public void onForgetStart(@NonNull RegisterBean call) {
                        // Any succeed value other than 1 leaves both sections as they are, with no
                        // message to the user.
                        if (call.getSucceed()==1){
                            updatepswOldpswll.setVisibility(View.GONE);
                            updatepswNewpswll.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAccessTokenError(Throwable ex) {
                        ToastUtil.getNormalToast(UpdatePswAty.this,"登陆密码验证失败");
                    }
                });
                yanZhengPswPresenter.feedbookAsyncTask(oldpsw,"");
                break;
            case R.id.updatepsw_phone_obtain:
                yanZhengPresenter=new YanZheng2Presenter(this, new IYanZhengView() {
                    @Override
                    public void onAccessTokenError(Throwable ex) {
                        ToastUtil.getNormalToast(UpdatePswAty.this, "获取验证码失败");
                    }

                    @Override
                    public void onYanZhengStart(@NonNull RegisterBean call) {
                        if (call.getSucceed()==1) {
                            // 60000 ms in total with a tick every 1000 ms, so the button label
                            // counts down about once per second until onFinish runs.
                            time = new TimeCount(60000, 1000);
                            time.start();
                        }
                    }
                });
                // The code goes to the phone number saved in preferences, not to one typed on this
                // screen; the 2 is passed through to the presenter unchanged.
                yanZhengPresenter.YanZhengAsyncTask(PreferenceUtil.getValue("mobile_phone", this),2);
                break;
            case R.id.updatepsw_phone_commit:
                String yanz=updatepswPhoneyzm.getText().toString();
                yanZhengJCPresenter=new YanZhengJCPresenter(this, new IYanZhengView() {
                    @Override
                    public void onAccessTokenError(Throwable ex) {
                        ToastUtil.getNormalToast(UpdatePswAty.this, "验证码验证失败");
                    }

                    @Override
                    public void onYanZhengStart(@NonNull RegisterBean call) {
                        if (call.getSucceed()==1) {
                            updatepswPhonell.setVisibility(View.GONE);
                            updatepswNewpswll.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Sends the stored phone number, the code typed by the user and the same 2 used
                // when the code was requested.
                yanZhengJCPresenter.YanZhengAsyncTask(PreferenceUtil.getValue("mobile_phone", this),yanz,2);
                break;
            case R.id.updatephone_password_commit:
                String newpwd = updatepswNewpsw.getText().toString();
                String renewpwd = updatepswRenewpsw.getText().toString();
                // An empty new password only shows a toast; the re-entry field is not compared or
                // cleared.
                if (!StringUtils.isEmpty(newpwd)) {
                    // Both entries must match exactly; for example "abc1" and "abc1 " differ, so
                    // the second branch runs.
                    if (renewpwd.equals(newpwd)) {
                        changepwdPresenter=new ChangepwdPresenter(this, new IForgetView() {
                            @Override
                            public void onForgetStart(@NonNull RegisterBean call) {
                                if (call.getSucceed()==1){
                                    ToastUtil.getNormalToast(UpdatePswAty.this,"修改密码成功！");
                                    finish();
                                }
                            }

                            @Override
                            public void onAccessTokenError(Throwable ex) {
                                ToastUtil.getNormalToast(UpdatePswAty.this,"修改密码失败！");
                            }
                        });
                        // Uses the saved old password together with the new one; the activity
                        // finishes only after the server reports success.
                        changepwdPresenter.loginAsyncTask(old,newpwd,"");
                    } else {
                        ToastUtil.getToast(getBaseContext(), R.string.double_password_distinctive);
                        // Only the re-entry field is cleared, so the user keeps the first entry
                        // and types it once more.
                        updatepswRenewpsw.setText("");
                        return;
                    }
                } else {
                    ToastUtil.getToast(getBaseContext(), R.string.newpass_not_empty);
                }
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepsw);
        ButterKnife.bind(this);
        setTitle("修改密码", "", false, 0, null);
        // With no "type" extra the value is 0, and neither branch below changes which section is
        // visible.
        int type = getIntent().getIntExtra("type", 0);
        String phone = PreferenceUtil.getValue("mobile_phone", UpdatePswAty.this);
        // Keeps the first three and last four characters; for example 12345678901 gives 123 and
        // 8901, shown as 123****8901.
        String phoneHead = phone.substring(0, 3);
        String phoneTail = phone.substring(phone.length() - 4, phone.length());
        if (type == 1) {
            updatepswOldpswll.setVisibility(View.VISIBLE);
            updatepswPhonell.setVisibility(View.GONE);
        } else if (type == 2) {
            updatepswPhone.setText("您绑定的手机号为" + phoneHead + "****" + phoneTail);
            updatepswOldpswll.setVisibility(View.GONE);
            updatepswPhonell.setVisibility(View.VISIBLE);
        }
    }

    ChangepwdPresenter changepwdPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep touching this screen's views.
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * Inner class, so its callbacks update the send-code button of the enclosing activity
     * directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button's text, orange colour and clickability so another code can be
            // requested.
            updatepswPhoneObtain.setText("发送验证码");
            updatepswPhoneObtain.setTextColor(Color.parseColor("#ff7f00"));
            updatepswPhoneObtain.setClickable(true);
            updatepswPhoneObtain.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Greys out and disables the button on every tick, so it stays locked for the whole
            // countdown.
            updatepswPhoneObtain.setTextColor(Color.parseColor("#666666"));
            updatepswPhoneObtain.setClickable(false);
            updatepswPhoneObtain.setEnabled(false);
            // Integer division drops the remainder; for example 59999 ms remaining shows 59.
            updatepswPhoneObtain.setText(millisUntilFinished / 1000 + "秒重新发送");

        }
    }
}
