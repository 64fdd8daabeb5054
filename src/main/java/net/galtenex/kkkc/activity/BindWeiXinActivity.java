/*
 * Screen where the user types an account and submits it to be bound as the weixin payout target. A
 * tap on the bind control checks that the text is not empty, then hands uid and sid from
 * preferences, plus the account, to BindweixinPresenter. The presenter answers through
 * onBindweixinStart or onAccessTokenError. On success the shared 'bind' preference becomes 1 and
 * the screen closes, and CashNowActivity reads that value in onStart.
 */
package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.model.entity.BindweixinBean;
import net.galtenex.kkkc.presenter.implement.BindweixinPresenter;
import net.galtenex.kkkc.presenter.view.IBindweixinView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

public class BindWeiXinActivity extends Activity implements IBindweixinView, View.OnClickListener {

    private BindweixinPresenter bindweixinpresenter;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.edittext)
    EditText edittext;

    @Bind(R.id.bind)
    TextView bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wei_xin);
        // Must follow setContentView so the views exist; the listener calls below use the bound
        // fields.
        ButterKnife.bind(this);
        //设置监听
        iv_back.setOnClickListener(this);
        bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.bind:
                if (StringUtils.isEmpty(edittext.getText().toString())) {
                    ToastUtil.getNormalToast(this, "账号不能为空");
                } else {
                    // A new presenter is built on each tap, so repeated taps each start their own
                    // request.
                    bindweixinpresenter = new BindweixinPresenter(BindWeiXinActivity.this, this);
                    bindweixinpresenter.bindweixinAsyncTask(PreferenceUtil.getValue("uid", this),
                            PreferenceUtil.getValue("sid", this), "weixin", edittext.getText().toString());
                }

                break;

        }


    }


    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "网络出现问题，请检查网络");
    }

    @Override
    public void onBindweixinStart(@NonNull BindweixinBean call) {
        if (call.getSucceed() == 1) {
            ToastUtil.getNormalToast(getBaseContext(), "绑定微信成功！");
            // The value 1 makes CashNowActivity.onStart query both bindings again once this screen
            // closes.
            PreferenceUtil.setEdit("bind", "1", getBaseContext());
            finish();
        } else {
            // Any other succeed value shows the server's error text and keeps the screen open for
            // another try.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }
}
