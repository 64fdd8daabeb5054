package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;

/**
 * 安全验证: the step before a password change. UpdatePswAty checks the old password (type 1) or a
 * code sent to the bound phone (type 2) before its new-password form; ChangePwdActivity takes the
 * old and the new password in one form.
 */
public class SafetyVerificationAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_verification);
        setTitle("安全验证", "", false, 0, null);
        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.safety_verification_oldpsw).setOnClickListener(this);
        findViewById(R.id.safety_verification_phone).setOnClickListener(this);
        findViewById(R.id.safety_verification_direct).setOnClickListener(this);
    }

    @Override
    public void viewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.safety_verification_oldpsw:
                intent = new Intent(this, UpdatePswAty.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.safety_verification_phone:
                intent = new Intent(this, UpdatePswAty.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.safety_verification_direct:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }
}
