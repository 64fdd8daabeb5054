/*
 * Loads the four wallet figures on the first resume, and again only when the "recharge" setting
 * says the balance changed; the presenter's callback then fills the text views. The flag is reset
 * to "0" before the request, so one change causes one reload. The three buttons open the recharge,
 * withdraw and coin history screens, and coming back from any of them runs onResume again.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.QueryRestMoneyBean;
import net.galtenex.kkkc.presenter.implement.QueryrestmoneyPresenter;
import net.galtenex.kkkc.presenter.view.IQueryView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

/**
 * Wallet: the balance and the donate, credit and devote figures of user/balance, and the way to
 * recharge, withdraw and the coin history. RechargeActivity and CashNowActivity set the setting
 * "recharge" to "1" after a change of balance; onResume then loads the figures again.
 */
public class MyWalletActivity extends BaseActivity implements IQueryView {
    private TextView walletBalance;
    private TextView walletDonate;
    private TextView walletCredit;
    private TextView walletDevote;
    /** False until the first load, which onResume always makes. */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        setTitle("我的钱包", "", false, 0, null);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume always loads; later ones load only when the flag is "1".
        if (!loaded || "1".equals(PreferenceUtil.getValue("recharge", this))) {
            loaded = true;
            // Cleared before sending, so a failed request is not repeated on the next resume
            // unless another change sets the flag again.
            PreferenceUtil.setEdit("recharge", "0", this);
            new QueryrestmoneyPresenter(this, this).queryrestmoneyTask(
                    PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this));
        }
    }

    @Override
    public void initView() {
        walletBalance = (TextView) findViewById(R.id.wallet_balance);
        walletDonate = (TextView) findViewById(R.id.wallet_donate);
        walletCredit = (TextView) findViewById(R.id.wallet_credit);
        walletDevote = (TextView) findViewById(R.id.wallet_devote);
        findViewById(R.id.wallet_recharge).setOnClickListener(this);
        findViewById(R.id.wallet_cash).setOnClickListener(this);
        findViewById(R.id.wallet_coin).setOnClickListener(this);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.wallet_cash:
                startActivity(new Intent(this, CashNowActivity.class));
                break;
            case R.id.wallet_coin:
                startActivity(new Intent(this, CoinActivity.class));
                break;
        }
    }

    @Override
    public void onQueryRestMoneyStart(@NonNull QueryRestMoneyBean call) {
        if (call.getSucceed() == 1) {
            // The balance is set as returned; the other three are made into text by appending an
            // empty string.
            walletBalance.setText(call.getBalance());
            walletDonate.setText(call.getDonate() + "");
            walletCredit.setText(call.getCredit() + "");
            walletDevote.setText(call.getDevote() + "");
        } else if ("授权过期".equals(call.getError_desc())) {
            ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
            PreferenceUtil.setEditB("isLogin", false, getBaseContext());
            PreferenceUtil.setEdit("uid", "", getBaseContext());
            PreferenceUtil.setEdit("sid", "", getBaseContext());
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // On other errors the figures keep the values they showed before.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    @Override
    public void onAccessTokenError(Throwable t) {
        // Since loaded is already true, a later resume does not retry unless the flag is set
        // again.
        ToastUtil.getNormalToast(getBaseContext(), "获取余额失败，请重试");
    }
}
