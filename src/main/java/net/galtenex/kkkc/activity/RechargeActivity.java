/*
 * Lets the user type an amount and pay it by tapping one of two payment layouts, which send
 * channel code "2" or "3" through RechargePresenter. The presenter answers through the
 * IRechargeView callbacks. A reply with succeed equal to 1 carries a charge that is handed to
 * Pingpp.createPayment, and the SDK's outcome comes back through onActivityResult. On a "success"
 * result the screen stores recharge as "1" in preferences and closes itself.
 */
package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pingplusplus.android.Pingpp;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.model.entity.RechargeBean;
import net.galtenex.kkkc.presenter.implement.RechargePresenter;
import net.galtenex.kkkc.presenter.view.IRechargeView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

public class RechargeActivity extends Activity implements View.OnClickListener,IRechargeView{
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.aliPayLL)
    LinearLayout aliPayLL;

    @Bind(R.id.wxPayLL)
    LinearLayout wxPayLL;

    @Bind(R.id.money)
    EditText money;


    /**
     * Created anew on each pay tap that passes the empty check, so only the most recent request's
     * presenter is held.
     */
    private RechargePresenter rechargepresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Must follow setContentView, because the views are found in the inflated layout. The
        // listeners set below need these bound fields.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
        aliPayLL.setOnClickListener(this);
        wxPayLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.aliPayLL:
                // The amount is sent as the raw entered text; only emptiness is checked, not
                // format or range.
                String money_number = money.getText().toString();
                if (StringUtils.isEmpty(money_number)) {
                    ToastUtil.getNormalToast( this, "");
                }else{
                    rechargepresenter = new RechargePresenter(this, this);
                    // User id and session id are read from preferences on each tap. "2" is the
                    // channel code sent for this layout.
                    rechargepresenter.rechargeAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), "2", money_number);
                }

                break;
            case R.id.wxPayLL:
                String money_number2 = money.getText().toString();
                if (StringUtils.isEmpty(money_number2)) {
                    ToastUtil.getNormalToast( this, "");
                }else{
                    rechargepresenter = new RechargePresenter(this, this);
                    // Same request as the other layout, differing only in channel code "3".
                    rechargepresenter.rechargeAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), "3", money_number2);
                }

                break;
        }
    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "");
    }

    @Override
    public void onRechargeStart(@NonNull RechargeBean call) {
        // Only a succeed value of 1 counts. The charge then goes to the Ping++ SDK, whose payment
        // screen reports back through onActivityResult. Any other value shows the server's error
        // description.
        if (call.getSucceed()==1){
            Pingpp.createPayment(this,call.getCharge());
        }else{
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, and a result code other than RESULT_OK
        // shows nothing at all.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /**
                 * 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                if (result.equals("success")) {
                    ToastUtil.getNormalToast(getBaseContext(), "");
                    // Records the completed payment in preferences before the activity finishes.
                    PreferenceUtil.setEdit("recharge","1",getBaseContext());
                    this.finish();
                    // 支付成功
                } else if (result.equals("fail")) {
                    ToastUtil.getNormalToast(getBaseContext(), "");
                    // 支付失败
                } else if (result.equals("cancel")) {
                    ToastUtil.getNormalToast(getBaseContext(), "您取消了支付");
                    // 用户取消支付
                } else if (result.equals("invalid")) {
                    ToastUtil.getNormalToast(getBaseContext(), "");
                }
            }
        }
    }
}
