/*
 * Second registration step: takes the phone number and password from the previous screen, collects
 * nickname, real name and identity number, checks them, and submits all five through
 * Register2Presenter. The presenter answers through an anonymous IYanZhengView. On success the
 * task is cleared and LoginActivity starts with first_Register set to 1, the phone and the
 * password. A protocol icon toggles the ischeck flag, which must be true before the form is
 * submitted. A text link opens the agreement screen.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.Register2Presenter;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.IsIdCard;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.ClearEditText;

public class Register2Activity extends BaseActivity {
    /**
     * Read from the launching intent in onCreate and forwarded unchanged to the server and to
     * LoginActivity. They are null if the extras were absent.
     */
    String phoneNumber;
    String password;

    @Bind(R.id.userregister_nickname)
    ClearEditText userregisterNickname;

    @Bind(R.id.userregister_realname)
    ClearEditText userregisterRealname;

    @Bind(R.id.userregister_identity)
    ClearEditText userregisterIdentity;

    @Bind(R.id.userregister_protocol)
    ImageView userregisterProtocol;

    @Bind(R.id.userregister_check)
    TextView userregisterCheck;

    @Bind(R.id.userregister_commit)
    TextView userregisterCommit;

    @Bind(R.id.userregister_login)
    TextView userregisterLogin;
    Register2Presenter register2Presenter;
    /**
     * Starts true, so the agreement counts as accepted until the icon is tapped. Each tap flips it
     * and swaps the icon.
     */
    boolean ischeck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        // Besides filling the fields, binding attaches the debounced click listeners that call
        // onClick.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone");
        password = intent.getStringExtra("password");
    }
    @Override
    public void initView() {

    }


    /**
     * Clicks on this screen reach onClick through the binder's listeners; this hook does nothing.
     */
    @Override
    public void viewClick(View v) {

    }
    /**
     * 匹配姓名是否为中文
     */
    public boolean isName(String name) {
        // Matches one or more characters in the range U+4E00 to U+9FA5. Because matches() requires
        // the whole string to fit, an empty name, a space or any Latin letter fails. For example
        // "张三" passes but "张 三" does not.
        String rgex = "[\\u4e00-\\u9fa5]+";
        Pattern p = Pattern.compile(rgex);
        Matcher m = p.matcher(name);
        return m.matches();
    }
    @Override
    @OnClick({R.id.userregister_commit, R.id.userregister_login, R.id.userregister_protocol, R.id.userregister_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userregister_commit:
                    String Nickname = userregisterNickname.getText().toString();
                    String Realname = userregisterRealname.getText().toString();
                    String Identity = userregisterIdentity.getText().toString();
                    // Checks run in order and stop at the first failure. The nickname only has to
                    // be non-empty, while the real name and identity number are checked by format
                    // and ischeck is checked last.
                    if (StringUtils.isEmpty(Nickname)){
                        ToastUtil.getToast(this,R.string.realname_not_empty);
                    }else if(!isName(Realname)) {
                        Toast.makeText(this, "真实姓名不是中文 ，请重新输入！", Toast.LENGTH_SHORT).show();
                    }else if (!IsIdCard.isIdCard(Identity)){
                        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    }else if(!ischeck) {
                        ToastUtil.getToast(this, R.string.userregister_protocol);
                    }else {
                        Log.i("Register2Activity", "========onClick: ischeck="+ischeck);
                        // A new presenter and callback are built on each tap that passes
                        // validation. The callback reads phoneNumber and password from this
                        // activity when the reply arrives.
                        register2Presenter = new Register2Presenter(this, new IYanZhengView() {
                            @Override
                            public void onAccessTokenError(Throwable throwable) {
                                ToastUtil.getNormalToast(getBaseContext(), "");
                            }

                            @Override
                            public void onYanZhengStart(@NonNull RegisterBean call) {
                                if (call.getSucceed() == 1) {
                                    ToastUtil.getNormalToast(getBaseContext(), "注册成功，您的账号信息平台正在积极审核，请耐心等待！");
                                    Intent intent = new Intent(Register2Activity.this, LoginActivity.class);
                                    // NEW_TASK with CLEAR_TASK empties the current task, so
                                    // pressing back on the login screen does not return to either
                                    // registration step.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("first_Register", 1);
                                    intent.putExtra("phone", phoneNumber);
                                    intent.putExtra("password", password);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                                }
                            }
                        });
                        // Argument order is nickname, real name, identity number, then the phone
                        // and password from the first step.
                        register2Presenter.bindweixinAsyncTask(Nickname, Realname, Identity, phoneNumber, password);
                    }
                break;
            case R.id.userregister_protocol:
                // When unchecking, the plain icon is shown; when checking, the _on icon is shown,
                // so the picture always follows the new state of ischeck.
                if (ischeck) {
                    userregisterProtocol.setBackgroundResource(R.mipmap.icon_c_choise);
                    ischeck = false;
                } else {
                    ischeck = true;
                    userregisterProtocol.setBackgroundResource(R.mipmap.icon_c_choise_on);
                }
                break;
            case R.id.userregister_login:
                // A plain start with no flags. finish() removes only this screen, so the first
                // registration step, if still in the task, stays below.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.userregister_check:
                startActivity(new Intent(this, ConsumerAgreementActivity.class));
                break;
            default:
                break;
        }
    }

}
