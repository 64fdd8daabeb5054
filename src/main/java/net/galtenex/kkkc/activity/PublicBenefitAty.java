package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.util.PreferenceUtil;

/**
 * Public-benefit page: what the user has given, from the settings "donate" and "is_donation" that
 * the profile loads store, and the way to DonationAty.
 */
public class PublicBenefitAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_benefit);
        setTitle("公益", "", false, 0, null);
        initView();
    }

    @Override
    public void initView() {
        String donate = PreferenceUtil.getValue("donate", this);
        // As in the home drawer: "0" means not yet donated; any other value, even none, means the
        // badge is earned.
        boolean notDonated = "0".equals(PreferenceUtil.getValue("is_donation", this));
        ((ImageView) findViewById(R.id.benefit_icon)).setImageResource(
                notDonated ? R.mipmap.icon_apply_commonweal : R.mipmap.personal_menu_commonweal);
        ((TextView) findViewById(R.id.benefit_status)).setText(
                notDonated ? "您还没有参与公益捐款" : "感谢您的爱心捐款");
        ((TextView) findViewById(R.id.benefit_donate)).setText(
                "累计捐款：" + (donate == null ? "0" : donate));
        findViewById(R.id.benefit_donation).setOnClickListener(this);
    }

    @Override
    public void viewClick(View v) {
        if (v.getId() == R.id.benefit_donation) {
            startActivity(new Intent(this, DonationAty.class));
        }
    }
}
