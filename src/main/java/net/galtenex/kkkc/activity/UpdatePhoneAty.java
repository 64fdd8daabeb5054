/*
 * Shows the stored mobile number with its middle masked. On commit it opens UpdatePhone2Aty and
 * closes itself.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.util.PreferenceUtil;

public class UpdatePhoneAty extends BaseActivity {
    @Bind(R.id.updatephone_phone)
    TextView updatephonePhone;
    @Bind(R.id.updatephone_commit)
    TextView updatephoneCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone);
        ButterKnife.bind(this);
        setTitle("修改手机", "", false, 0, null);
        // Reads the "mobile_phone" preference, the same key UpdatePhone2Aty writes after a
        // successful change.
        String mobile_phone = PreferenceUtil.getValue("mobile_phone", this);
        // Keeps the first three and last four characters. For example, "12345678901" gives "123",
        // then "8901", and is shown as "123****8901".
        String phoneHead = mobile_phone.substring(0,3);
        String phoneTail = mobile_phone.substring(mobile_phone.length() - 4, mobile_phone.length());
        updatephonePhone.setText("您当前的手机号为"+phoneHead+"****"+phoneTail);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @OnClick(R.id.updatephone_commit)
    public void onClick() {
        startActivity(new Intent(this, UpdatePhone2Aty.class));
        // Finishing removes this screen from the back stack, so backing out of UpdatePhone2Aty
        // does not return here.
        finish();
    }
}
