/*
 * Runs the second step of changing the mobile number on two panels. The first panel takes the new
 * number and asks a presenter for a verification code. The second panel takes that code and
 * submits it with the number. onClick switches on the button id and keeps the entered number in a
 * field, so the second click reuses it. A success on the first step swaps the panels. A success on
 * the second step saves the returned number, broadcasts "succeed" and finishes.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.presenter.implement.UpdatePhonePresenter;
import net.galtenex.kkkc.presenter.implement.YanZheng2Presenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.ClearEditText;

public class UpdatePhone2Aty extends BaseActivity {
    @Bind(R.id.updatephone_phone)
    ClearEditText updatephonePhone;
    @Bind(R.id.updatephone_phone_commit)
    TextView updatephonePhoneCommit;
    @Bind(R.id.updatephone_phonell)
    LinearLayout updatephonePhonell;
    @Bind(R.id.updatephone_yzm)
    ClearEditText updatephoneYzm;
    @Bind(R.id.updatephone_password_commit)
    TextView updatephonePasswordCommit;
    @Bind(R.id.updatephone_passwordll)
    LinearLayout updatephonePasswordll;
    private UpdatePhonePresenter updatePhonePresenter;
    private YanZheng2Presenter yanZhengPresenter;
    /**
     * Set by the phone commit and read by the password commit, so it holds the number most
     * recently entered at step one.
     */
    String phone;
    String yzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone2);
        ButterKnife.bind(this);
        setTitle("修改手机", "", false, 0, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @OnClick({R.id.updatephone_phone_commit, R.id.updatephone_password_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatephone_phone_commit:
                // Checks run in order: an empty entry gives the phone_not_empty toast, a
                // non-mobile entry gives the phone_right toast, and only a valid number starts a
                // request.
                phone = updatephonePhone.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.getToast(this, R.string.phone_not_empty);
                    return;
                }
                if (StringUtils.isMobileNO(phone)) {
                    // A new presenter and callback are built on each tap, and results come back
                    // through the callback methods below.
                    yanZhengPresenter = new YanZheng2Presenter(this, new IYanZhengView() {
                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            ToastUtil.getNormalToast(UpdatePhone2Aty.this, "获取验证码失败");
                        }

                        @Override
                        public void onYanZhengStart(@NonNull RegisterBean call) {
                            // Only a succeed value of 1 switches to the code panel. Any other
                            // value leaves the phone panel showing with no message.
                            if (call.getSucceed() == 1) {
                                updatephonePasswordll.setVisibility(View.VISIBLE);
                                updatephonePhonell.setVisibility(View.GONE);
                            }
                        }
                    });
                    yanZhengPresenter.YanZhengAsyncTask(phone, 6);
                } else {
                    Toast.makeText(this, R.string.phone_right, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.updatephone_password_commit:
                yzm = updatephoneYzm.getText().toString();
                // Each tap creates a new presenter, and the stored phone and the typed code are
                // sent together.
                updatePhonePresenter = new UpdatePhonePresenter(this, new ILoginView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {
                        ToastUtil.getNormalToast(getBaseContext(), "验证失败！");
                    }

                    @Override
                    public void onLoginStart(@NonNull User call) {
                        if (call.getSucceed() == 1) {
                            // Stores the number from the server's User object, not the typed one,
                            // under the "mobile_phone" key that UpdatePhoneAty reads.
                            PreferenceUtil.setEdit("mobile_phone", call.getUser().getMobile_phone(), getBaseContext());
                            // Broadcasts the "succeed" action to any receiver registered for it
                            // before closing.
                            sendBroadcast(new Intent("succeed"));
                            finish();
                        }
                    }
                });
                // The third argument is an empty string, and the outcome arrives in onLoginStart
                // or onAccessTokenError.
                updatePhonePresenter.loginAsyncTask(phone, yzm, "");
                break;
        }
    }
}
