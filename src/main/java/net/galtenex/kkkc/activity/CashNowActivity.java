/*
 * Withdrawal screen where the user types an amount and taps the alipay or weixin row to withdraw
 * to that account. Binding status is fetched as a chain of two GetbindinfoPresenter requests,
 * alipay first and then weixin. The symbol field records which answer is awaited, and
 * onGetbindinfoStart fires the second request. The alipay and weixin flags gate the row taps: a
 * bound account starts a WithdrawPresenter request, and an unbound one offers to open its bind
 * screen. The 'bind' preference is reset to 0 here, and any other value on return makes onStart
 * restart the chain.
 */
package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.model.entity.GetbindinfoBean;
import net.galtenex.kkkc.model.entity.WithDrawBean;
import net.galtenex.kkkc.presenter.implement.GetbindinfoPresenter;
import net.galtenex.kkkc.presenter.implement.WithdrawPresenter;
import net.galtenex.kkkc.presenter.view.IGetbindinfoView;
import net.galtenex.kkkc.presenter.view.IWithdrawView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

public class CashNowActivity extends Activity implements View.OnClickListener, IWithdrawView, IGetbindinfoView {

    private WithdrawPresenter withdrawpresenter;
    private GetbindinfoPresenter getbindinfopresenter;
    /**
     * Becomes true only when the alipay lookup answers with succeed == 1; until the first reply it
     * is false, so an early tap shows the bind prompt.
     */
    private boolean alipay;
    private boolean weixin;
    /**
     * 1 while the alipay answer is awaited, 2 while the weixin answer is awaited; a completed
     * chain sets it back to 1.
     */
    int symbol = 1;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.aliPayLL)
    LinearLayout aliPayLL;
    @Bind(R.id.wxPayLL)
    LinearLayout wxPayLL;
    @Bind(R.id.money)
    EditText money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_now);
        ButterKnife.bind(this);
        // Reset first so that onStart, which runs right after onCreate, does not start a second
        // chain alongside the one below.
        PreferenceUtil.setEdit("bind", "0", getBaseContext());

        getbindinfopresenter = new GetbindinfoPresenter(CashNowActivity.this, this);
        // Starts the chain with alipay; the weixin lookup is sent only from onGetbindinfoStart
        // once this answer arrives.
        getbindinfopresenter.getbindinfoAsyncTask(PreferenceUtil.getValue("uid", this),
                PreferenceUtil.getValue("sid", this), "alipay");

        //设置监听事件
        iv_back.setOnClickListener(this);
        aliPayLL.setOnClickListener(this);
        wxPayLL.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BindWeiXinActivity sets 'bind' to 1 after a successful bind, so returning from it reads
        // both statuses again.
        if (!PreferenceUtil.getValue("bind", this).equals("0")) {
            // The chain starts again from alipay, whatever a failed lookup left in symbol.
            symbol = 1;
            getbindinfopresenter = new GetbindinfoPresenter(CashNowActivity.this, this);
            getbindinfopresenter.getbindinfoAsyncTask(PreferenceUtil.getValue("uid", this),
                    PreferenceUtil.getValue("sid", this), "alipay");
            // Cleared so that a later return to this screen without a new bind skips the lookup.
            PreferenceUtil.setEdit("bind", "0", getBaseContext());
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.aliPayLL:
                // Only emptiness is checked; the amount text goes to the presenter exactly as
                // typed.
                String moneyNumber = money.getText().toString();
                //判断金额不能为空
                if (StringUtils.isEmpty(moneyNumber)) {
                    ToastUtil.getToast(this, R.string.money_not_empty);
                } else {
                    //有绑定可提现，无绑定提示绑定
                    if (alipay) {
                        //提现
                        withdrawpresenter = new WithdrawPresenter(CashNowActivity.this, this);
                        // Withdraws the typed amount to alipay; the result comes back in
                        // onWithDrawStart.
                        withdrawpresenter.WithdrawAsyncTask(PreferenceUtil.getValue("uid", this),
                                PreferenceUtil.getValue("sid", this), moneyNumber, "alipay");
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle("系统提示")
                                .setMessage("您还未绑定支付宝，是否绑定？")
                                .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the bind screen without finishing this one, so
                                        // onStart runs again when the user comes back.
                                        startActivity(new Intent(CashNowActivity.this, BindAliPayActivity.class));
                                    }
                                }).setNegativeButton("暂不绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                    }
                }
                break;
            // Mirrors the alipay branch, using the weixin flag and BindWeiXinActivity.
            case R.id.wxPayLL:
                String moneyNumber2 = money.getText().toString();
                //判断金额不能为空
                if (StringUtils.isEmpty(moneyNumber2)) {
                    ToastUtil.getToast(this, R.string.money_not_empty);
                } else {
                    if (weixin) {
                        //提现
                        withdrawpresenter = new WithdrawPresenter(CashNowActivity.this, this);
                        withdrawpresenter.WithdrawAsyncTask(PreferenceUtil.getValue("uid", this),
                                PreferenceUtil.getValue("sid", this), moneyNumber2, "weixin");
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle("系统提示")
                                .setMessage("您还未绑定微信，是否绑定？")
                                .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(CashNowActivity.this, BindWeiXinActivity.class));
                                    }
                                }).setNegativeButton("暂不绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                    }
                }
                break;

        }
    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        // Shared by both presenters; symbol keeps its value here, so an interrupted chain is set
        // back only by the reset in onStart.
        ToastUtil.getNormalToast(getBaseContext(), "网络出现问题，请检查网络");
    }


    @Override
    public void onGetbindinfoStart(@NonNull GetbindinfoBean call) {
        if (call.getSucceed() == 1) {
            // Example: alipay bound, weixin not. The first reply has succeed 1, so alipay becomes
            // true, symbol becomes 2 and weixin is queried; the second reply fails, so weixin
            // becomes false, its error is shown and symbol returns to 1.
            if (symbol == 1) {
                alipay = true;
                symbol = 2;
                getbindinfopresenter = new GetbindinfoPresenter(CashNowActivity.this, this);
                getbindinfopresenter.getbindinfoAsyncTask(PreferenceUtil.getValue("uid", this),
                        PreferenceUtil.getValue("sid", this), "weixin");
            } else if (symbol == 2) {
                weixin = true;
                symbol = 1;
            }
        } else {
            // A failed alipay lookup still moves on to weixin, so a completed chain sets both
            // flags.
            if (symbol == 1) {
                alipay = false;
                ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                symbol = 2;
                getbindinfopresenter = new GetbindinfoPresenter(CashNowActivity.this, this);
                getbindinfopresenter.getbindinfoAsyncTask(PreferenceUtil.getValue("uid", this),
                        PreferenceUtil.getValue("sid", this), "weixin");
            } else if (symbol == 2) {
                weixin = false;
                ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                symbol = 1;
            }
        }
    }

    @Override
    public void onWithDrawStart(@NonNull WithDrawBean call) {
        if (call.getSucceed() == 1) {
            // Stores 'recharge' as 1 before closing; nothing in this screen reads it.
            PreferenceUtil.setEdit("recharge", "1", getBaseContext());
            finish();
            // finish() only schedules the close, so this toast still appears.
            ToastUtil.getNormalToast(getBaseContext(), "恭喜您，提现成功!");
        } else {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

}
