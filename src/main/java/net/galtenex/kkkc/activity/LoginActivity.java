/*
 * Logs a user in by phone number and password, either when the submit button is tapped or
 * automatically in onStart when the screen is opened with registration extras. Both paths check
 * the inputs, attach the last stored latitude and longitude as a JSON string, and pass the request
 * to LoginPresenter. LoginPresenter answers through onLoginStart or onAccessTokenError. A
 * successful answer stores the user's profile in preferences, sets the push alias and moves on to
 * SharingRideAty. The other buttons open the forgot-password, register and agreement screens.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.base.MyApplication;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.presenter.implement.LoginPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ILoginView {
    private LoginPresenter loginPresenter;

    /**
     * Stays 0.0 unless "lat" and "lon" are both stored and a login reads them.
     */
    private double mCurrentLantitude=0.0;
    private double mCurrentLongitude=0.0;
    @Bind(R.id.userlogin_phone)
    ClearEditText userloginPhone;
    @Bind(R.id.userlogin_password)
    ClearEditText userloginPassword;
    @Bind(R.id.usetlogin_forget)
    TextView usetloginForget;
    @Bind(R.id.usetlogin_commit)
    TextView usetloginCommit;
    @Bind(R.id.usetlogin_protocol)
    TextView usetloginProtocol;
    @Bind(R.id.userlogin_register)
    TextView userloginRegister;
    /*AMapLocationClient是定位的核心类，AMapLocationClientOption是对定位参数的设置*/
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * Stays 0 unless onStart starts the automatic login, which sets it to 1. It is passed on to
     * SharingRideAty as the first extra.
     */
    private int first;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Pre-fills the phone field with the number saved by the last successful login.
        if (PreferenceUtil.getValue("mobile_phone", this) != null) {
            userloginPhone.setText(PreferenceUtil.getValue("mobile_phone", this));
        }
        // The activity itself is the click listener for these four views.
        userloginRegister.setOnClickListener(this);
        usetloginForget.setOnClickListener(this);
        usetloginCommit.setOnClickListener(this);
        usetloginProtocol.setOnClickListener(this);
        // A location request is made only when both lat and lon are missing. If just one is
        // stored, no request is made, and login still sends 0.0 for both because it needs both
        // values.
        if(PreferenceUtil.getValue("lat",getBaseContext())==null && PreferenceUtil.getValue("lon",getBaseContext())==null){
            //请求定位
            MyApplication.getInstance().Location();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()){
            case R.id.usetlogin_commit:
                String mobile_phone = userloginPhone.getText().toString();
                String password = userloginPassword.getText().toString();
                // The checks run in this order, and only the first failure is toasted: empty
                // password, then empty phone, then phone format by StringUtils.isMobileNO.
                if (StringUtils.isEmpty(password)) {
                    ToastUtil.getToast(this, R.string.pass_not_empty);
                }else if (StringUtils.isEmpty(mobile_phone)) {
                    ToastUtil.getToast(this, R.string.user_not_empty);
                } else if (!StringUtils.isMobileNO(mobile_phone)) {
                    Toast.makeText(this,R.string.phone_right, Toast.LENGTH_SHORT).show();
                }else {
                    // Both stored values must be present. They are kept as strings, so a stored
                    // value that is not a number makes parseDouble throw NumberFormatException.
                    if (PreferenceUtil.getValue("lat",getBaseContext())!=null&&PreferenceUtil.getValue("lon",getBaseContext())!=null) {
                        //获取当前本地经纬度
                        mCurrentLantitude = Double.parseDouble(PreferenceUtil.getValue("lat",getBaseContext()));
                        mCurrentLongitude = Double.parseDouble(PreferenceUtil.getValue("lon",getBaseContext()));
                    }
                    // Builds the location argument. For example, stored lat 31.2 and lon 121.5
                    // give {"lat":31.2,"lon":121.5}, and with nothing stored both values are 0.0.
                    JSONObject object=new JSONObject();
                    try {
                        object.put("lat",mCurrentLantitude);
                        object.put("lon",mCurrentLongitude);
                    } catch (JSONException e) {
                        // put throws JSONException only for NaN or infinite values. In that case
                        // the key is left out and the login request is still sent.
                        e.printStackTrace();
                    }
                    loginPresenter = new LoginPresenter(this,this);
                    loginPresenter.loginAsyncTask(mobile_phone, password, object.toString());
                }
                break;
            case R.id.usetlogin_forget:
                // The forgot-password, register and agreement screens open on top of this one,
                // which stays in the back stack.
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.userlogin_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.usetlogin_protocol:
                //跳转协议展示
                startActivity(new Intent(this,ConsumerAgreementActivity.class));
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Intent mIntent=getIntent();
        // Only an intent whose first_Register extra equals 1 triggers the automatic login, using
        // the phone and password extras. The steps that follow mirror the submit button.
        if (mIntent.getIntExtra("first_Register", 0)==1) {
            // Cleared so that coming back to this screen does not log in again.
            mIntent.removeExtra("first_Register");
            userloginPhone.setText(mIntent.getStringExtra("phone"));
            userloginPassword.setText(mIntent.getStringExtra("password"));
            //获取输入的数据
            String mobile_phone = userloginPhone.getText().toString();
            String password = userloginPassword.getText().toString();
            if (StringUtils.isEmpty(password)) {
                ToastUtil.getToast(this, R.string.pass_not_empty);
            }else if (StringUtils.isEmpty(mobile_phone)) {
                ToastUtil.getToast(this, R.string.user_not_empty);
            } else if (!StringUtils.isMobileNO(mobile_phone)) {
                Toast.makeText(this,R.string.phone_right, Toast.LENGTH_SHORT).show();
            }else{
                if (PreferenceUtil.getValue("lat",getBaseContext())!=null&&PreferenceUtil.getValue("lon",getBaseContext())!=null) {
                    mCurrentLantitude = Double.parseDouble(PreferenceUtil.getValue("lat",getBaseContext()));
                    mCurrentLongitude = Double.parseDouble(PreferenceUtil.getValue("lon",getBaseContext()));
                }
                //上传当前经度纬度
                JSONObject object=new JSONObject();
                try {
                    object.put("lat",mCurrentLantitude);
                    object.put("lon",mCurrentLongitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                first=1;
                loginPresenter = new LoginPresenter(this,this);
                loginPresenter.loginAsyncTask(mobile_phone,password,object.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fields bound in onCreate.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "登录失败！");
    }

    @Override
    public void onLoginStart(@NonNull User call) {

        // On success, each profile value is written as a string under its key, except isLogin,
        // which is a boolean. The user id is also used as the push alias. finish() then removes
        // the login screen, so pressing back does not return to it.
        if(call.getSucceed()==1){
            ToastUtil.getNormalToast(getBaseContext(), "登录成功！");
            Log.i("LoginActivity","========onLoginStart: getId"+call.getUser().getId());
            //设置jpush别名
            MyApplication.getInstance().setJpushAlias(call.getUser().getId()+"");
            PreferenceUtil.setEdit("uid", call.getUser().getId() + "", getBaseContext());//记录用户id
            PreferenceUtil.setEdit("sid", call.getSid(), getBaseContext());//记录用户的标识
            PreferenceUtil.setEdit("nickname",call.getUser().getNickname(), getBaseContext());//记录昵称
            PreferenceUtil.setEditB("isLogin", true, getBaseContext());//记录登陆标识
            PreferenceUtil.setEdit("sex", call.getUser().getGender() + "", getBaseContext());
            PreferenceUtil.setEdit("age", call.getUser().getAge() + "", getBaseContext());//年龄
            PreferenceUtil.setEdit("mobile_phone",call.getUser().getMobile_phone(), getBaseContext());//记录手机号
            PreferenceUtil.setEdit("avator",call.getUser().getAvatar().getThumb(), getBaseContext());//记录头像
            PreferenceUtil.setEdit("drive_time",call.getUser().getDrive_time() +"", getBaseContext());//驾龄信息
            PreferenceUtil.setEdit("long_car_count", call.getUser().getLong_car_count() +"", getBaseContext());
            PreferenceUtil.setEdit("city_car_count", call.getUser().getCity_car_count() +"", getBaseContext());
            PreferenceUtil.setEdit("nearby_car_count", call.getUser().getNearby_car_count() +"", getBaseContext());
            PreferenceUtil.setEdit("attention_count", call.getUser().getAttention_count() +"", getBaseContext());
            PreferenceUtil.setEdit("donate", call.getUser().getDonate()+"",getBaseContext());
            PreferenceUtil.setEdit("is_donation",call.getUser().getIs_donation()+"",getBaseContext());
            Intent intent=new Intent(this, SharingRideAty.class);
            intent.putExtra("first",first);
            startActivity(intent);
            finish();
        }else{
            // A failed login leaves preferences untouched and shows the server's error_desc.
            ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
        }
    }

}
