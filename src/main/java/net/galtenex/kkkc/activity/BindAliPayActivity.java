/*
 * Takes an account name typed by the user and sends it in a bind request through
 * BindweixinPresenter with the type alipay. The activity is both the click listener and the view
 * that receives the result. On success the result marks the account as bound in preferences and
 * closes the screen.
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

public class BindAliPayActivity extends Activity implements View.OnClickListener,IBindweixinView{

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.bind)
    TextView bind;
    private BindweixinPresenter bindweixinpresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bind_ali_pay);
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
        bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.bind:
                // An empty input is stopped here with a toast, so no request is sent without an
                // account.
                if (StringUtils.isEmpty(edittext.getText().toString())){
                    ToastUtil.getNormalToast(BindAliPayActivity.this,"账号不能为空");
                }else {
                    // A new presenter is created on each tap, replacing the field, and is given
                    // the stored uid and sid with the account text; its reply comes back through
                    // onBindweixinStart or onAccessTokenError on this activity.
                    bindweixinpresenter = new BindweixinPresenter(BindAliPayActivity.this,BindAliPayActivity.this);
                    bindweixinpresenter.bindweixinAsyncTask(
                            PreferenceUtil.getValue("uid", this),
                            PreferenceUtil.getValue("sid", this),
                           "alipay",edittext.getText().toString());

                }
                break;
        }
    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(),
                "网络出现问题，请检查网络");
    }

    @Override
    public void onBindweixinStart(@NonNull BindweixinBean call) {
        if (call.getSucceed() == 1) {
            //关闭界面，已经绑定了
            ToastUtil.getNormalToast(getBaseContext(), "绑定支付宝成功！");
            // Storing bind as 1 records that an account is bound; on failure the screen stays open
            // so the user can correct the input.
            PreferenceUtil.setEdit("bind", "1", getBaseContext());
            finish();
        }else  {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }

    }
}
