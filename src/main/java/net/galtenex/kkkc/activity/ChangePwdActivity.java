/*
 * Password change screen: the commit tap reads the old password and the new one typed twice. If
 * the two new entries differ, a toast is shown and the repeat field is cleared. Otherwise
 * ChangepwdPresenter receives the old and new password and reports through an inline IForgetView,
 * which closes the screen when succeed == 1.
 */
package net.galtenex.kkkc.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.ChangepwdPresenter;
import net.galtenex.kkkc.presenter.view.IForgetView;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.ClearEditText;

/**
 * 用户修改密码功能
 */
public class ChangePwdActivity extends BaseActivity {
    ChangepwdPresenter changepwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        // Binds the fields and the commit click; it must follow setContentView, and the fields
        // below stay null until it runs.
        ButterKnife.bind(this);
        setTitle("修改密码", "", false, 0, null);
    }

    @Override
    public void initView() {

    }


    @Override
    public void viewClick(View v) {

    }

    @Bind(R.id.changepwd_oldpassword)
    ClearEditText changepwdOldpassword;
    @Bind(R.id.changepwd_newpassword)
    ClearEditText changepwdNewpassword;
    @Bind(R.id.changepwd_renewpassword)
    ClearEditText changepwdRenewpassword;
    @Bind(R.id.changepwd_commit)
    TextView changepwdCommit;

    @OnClick(R.id.changepwd_commit)
    public void onClick() {
        String oldpwd = changepwdOldpassword.getText().toString();
        String newpwd = changepwdNewpassword.getText().toString();
        String renewpwd = changepwdRenewpassword.getText().toString();
        // Only equality of the two new entries is checked, so two empty entries match and are sent
        // as they are.
        if (!renewpwd.equals(newpwd)) {
            ToastUtil.getToast(getBaseContext(), R.string.double_password_distinctive);
            // Only the repeat field is cleared; the first new-password entry is kept so the user
            // retypes just the confirmation.
            changepwdRenewpassword.setText("");
        } else {
            // The callback is an anonymous IForgetView, so the activity itself does not implement
            // it and reaches itself through ChangePwdActivity.this.
            changepwdPresenter = new ChangepwdPresenter(this, new IForgetView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getNormalToast(ChangePwdActivity.this, "修改密码失败！");
                }

                @Override
                public void onForgetStart(@NonNull RegisterBean call) {
                    if (call.getSucceed() == 1) {
                        ToastUtil.getNormalToast(ChangePwdActivity.this, "修改密码成功！");
                        ChangePwdActivity.this.finish();
                    } else {
                        // Any reply other than succeed == 1 shows a generic message instead of the
                        // server's error text.
                        ToastUtil.getNormalToast(ChangePwdActivity.this, "请求出现问题");
                    }
                }
            });
            // Passes the old password, then the new one, with an empty string as the third
            // argument.
            changepwdPresenter.loginAsyncTask(oldpwd, newpwd, "");
        }
    }
}
