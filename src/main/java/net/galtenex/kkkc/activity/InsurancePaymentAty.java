/*
 * Shows the price and asks the presenter for a payment charge when a method is tapped. A
 * successful charge goes to the Ping++ SDK, whose own screen reports back through
 * onActivityResult. Control runs viewClick, pay, presenter, onTopayStart, Pingpp.createPayment,
 * onActivityResult. The extras read in onCreate are kept in fields so the result step can pass
 * them on to EvaluateAty. An expired session clears the stored login and restarts the task at the
 * login screen.
 */
package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.ToPayBean;
import net.galtenex.kkkc.presenter.implement.InsurancePayPresenter;
import net.galtenex.kkkc.presenter.view.ITopayView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

/**
 * Pays the amount of the extra "price" (a String) through order/insure-pay with alipay (pay_code 2)
 * or wx (pay_code 3), then hands the server's charge to Pingpp. Extra "from" is "donation"
 * (DonationAty, with "orderId") or "insurance"; a paid donation goes on to EvaluateAty.
 */
public class InsurancePaymentAty extends BaseActivity implements ITopayView {
    String from;
    String price;
    /** 0 when the donation belongs to no order; then no order_id is sent. */
    int orderId = 0;
    /**
     * Read only to be passed on to EvaluateAty; 0 when the extra is absent.
     */
    int driver_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_payment);
        setTitle("支付", "", false, 0, null);
        from = getIntent().getStringExtra("from");
        price = getIntent().getStringExtra("price");
        orderId = getIntent().getIntExtra("orderId", 0);
        driver_id = getIntent().getIntExtra("driver_id", 0);
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.insurance_payment_price)).setText((price == null ? "" : price) + "元");
        findViewById(R.id.insurance_payment_alipay).setOnClickListener(this);
        findViewById(R.id.insurance_payment_wx).setOnClickListener(this);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.insurance_payment_alipay:
                pay("2");
                break;
            case R.id.insurance_payment_wx:
                pay("3");
                break;
        }
    }

    /** Sends pay_code, money, type (none) and order_id, in ToPay's order. */
    private void pay(String pay_code) {
        // The price goes out exactly as received, so a missing extra sends null money; the type
        // argument is always null here.
        new InsurancePayPresenter(this, this).agreeAsyncTask(pay_code, price, null,
                orderId > 0 ? orderId + "" : null);
    }

    @Override
    public void onTopayStart(@NonNull ToPayBean call) {
        // Only succeed == 1 brings a charge to hand to the SDK.
        if (call.getSucceed() == 1) {
            Pingpp.createPayment(this, call.getCharge());
        } else if ("授权过期".equals(call.getError_desc())) {
            ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
            PreferenceUtil.setEditB("isLogin", false, getBaseContext());
            PreferenceUtil.setEdit("uid", "", getBaseContext());
            PreferenceUtil.setEdit("sid", "", getBaseContext());
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to
            // screens of the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "支付请求失败，请重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and any non-OK result code end here without a message.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // "success" - 支付成功, "fail" - 支付失败, "cancel" - 取消支付, "invalid" - 支付插件未安装
                String result = data.getExtras().getString("pay_result");
                // Only success closes the screen; fail, cancel and invalid keep it open so another
                // method can be tried.
                if ("success".equals(result)) {
                    ToastUtil.getNormalToast(getBaseContext(), "支付成功");
                    // A donation goes on to the evaluation screen; an insurance payment simply
                    // closes.
                    if ("donation".equals(from)) {
                        Intent intent = new Intent(this, EvaluateAty.class);
                        intent.putExtra("from", "zhifu");
                        intent.putExtra("price", price);
                        intent.putExtra("derderId", orderId);
                        intent.putExtra("driver_id", driver_id);
                        startActivity(intent);
                    }
                    // Closing after starting EvaluateAty means back from there skips this payment
                    // screen.
                    finish();
                } else if ("fail".equals(result)) {
                    ToastUtil.getNormalToast(getBaseContext(), "支付失败");
                } else if ("cancel".equals(result)) {
                    ToastUtil.getNormalToast(getBaseContext(), "您取消了支付");
                } else if ("invalid".equals(result)) {
                    ToastUtil.getNormalToast(getBaseContext(), "支付插件未安装");
                }
            }
        }
    }
}
