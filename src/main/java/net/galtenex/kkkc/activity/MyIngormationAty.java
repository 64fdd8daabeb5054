/*
 * Lets the user view and edit a cached profile: avatar, nickname, age and sex. onCreate fills the
 * views from PreferenceUtil values, and onClick dispatches the bound clicks. The avatar opens an
 * image picker whose result onActivityResult uploads through UpdateAvatorPresenter. The sex label
 * opens a two-choice dialog that only changes the label, and the right title sends nickname, sex
 * and age through UpdateUserPresenter when it reads 完成. Both uploads report to an inline
 * ILoginView, whose success branch stores the server's values and broadcasts a "UserInfo" intent;
 * the password and phone rows open their own screens.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.presenter.implement.UpdateAvatorPresenter;
import net.galtenex.kkkc.presenter.implement.UpdateUserPresenter;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.InterceptLinearLayout;

public class MyIngormationAty extends BaseActivity {

    @Bind(R.id.iv_return)
    LinearLayout ivReturn;
    @Bind(R.id.rightTitle)
    TextView rightTitle;
    @Bind(R.id.personal_data_avator)
    ImageView personalDataAvator;
    @Bind(R.id.personal_data_llavator)
    InterceptLinearLayout personalDataLlavator;
    @Bind(R.id.personal_data_rename)
    EditText personalDataRename;
    @Bind(R.id.personal_data_llrename)
    InterceptLinearLayout personalDataLlrename;
    @Bind(R.id.personal_data_age)
    EditText personalDataAge;
    @Bind(R.id.personal_data_llage)
    InterceptLinearLayout personalDataLlage;
    @Bind(R.id.personal_data_sex)
    TextView personalDataSex;
    @Bind(R.id.personal_data_llsex)
    InterceptLinearLayout personalDataLlsex;
    /**
     * Request code matched in onActivityResult, so only the picker's result starts an upload.
     */
    private static final int REQUEST_IMAGE = 100;
    /**
     * Paths returned by the picker; only the first is uploaded.
     */
    private ArrayList<String> mSelectPath;

    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    /**
     * Numeric sex sent on save: 0 for 男, 1 for 女. It is set only when the label matches one of
     * them, so a label still reading 请设置 sends the previous value, which is 0 if none was ever
     * set.
     */
    int sexx;
    UpdateAvatorPresenter updateAvatorPresenter;
    UpdateUserPresenter updateUserPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinformation);
        ButterKnife.bind(this);
        // Used both for the first avatar display and for the one after an upload, so both get the
        // same placeholder, caching and rounding.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.avator) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.avator)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.avator)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(90)) //设置成圆角图片
                .build();
        personalDataLlrename.setFlag(false);
        personalDataLlage.setFlag(false);
        personalDataLlsex.setFlag(false);
        personalDataLlavator.setFlag(false);
        personalDataAvator.setEnabled(true);
        personalDataSex.setEnabled(true);
        personalDataRename.setEnabled(true);
        personalDataAge.setEnabled(true);
        personalDataRename.setCursorVisible(true);
        personalDataAge.setCursorVisible(true);
        // Loads the cached avatar URL; an empty value shows the avator placeholder set in options.
        mImageLoader.displayImage(PreferenceUtil.getValue("avator",this), personalDataAvator,options);
        personalDataRename.setText(PreferenceUtil.getValue("nickname",this));
        personalDataAge.setText(PreferenceUtil.getValue("age",this));
        // The cached sex is stored as text: "0" shows 男, "1" shows 女, and anything else, including
        // no value, shows the 请设置 prompt.
        if ("0".equals(PreferenceUtil.getValue("sex", getBaseContext()))) {
            personalDataSex.setText("男");

        } else if ("1".equals(PreferenceUtil.getValue("sex",getBaseContext()))) {
            personalDataSex.setText("女");
        } else {
            personalDataSex.setText("请设置");
        }

    }
    /**
     * Opens the image picker with the camera offered and mode 0; the pick comes back to
     * onActivityResult under REQUEST_IMAGE.
     */
    private void UpdateAvator() {
        Intent intent = new Intent(MyIngormationAty.this, MultiImageSelectorActivity.class);
                // 是否显示相机
        intent.putExtra("show_camera", true);
                // 设置模式 (单选)
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and a missing or empty path list all pass without
        // an upload; super is still called at the end.
        if (resultCode== RESULT_OK && requestCode==REQUEST_IMAGE) {
            if (data != null) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // Only the first selected path is uploaded, e.g. with two paths the second is
                    // ignored.
                    File files = new File(mSelectPath.get(0));
                    // A new presenter and callback are made for each pick, so each upload reports
                    // to its own listener.
                    updateAvatorPresenter = new UpdateAvatorPresenter(this, new ILoginView() {
                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            ToastUtil.getNormalToast(getBaseContext(),"上传头像失败！");
                        }

                        @Override
                        public void onLoginStart(@NonNull User call) {
                            if (call.getSucceed() == 1) {
                                ToastUtil.getNormalToast(getBaseContext(),"上传头像成功！");
                                // The thumb URL from the reply is cached and displayed, so this
                                // screen and later launches show the server's copy rather than the
                                // local file.
                                PreferenceUtil.setEdit("avator",call.getUser().getAvatar().getThumb(),getBaseContext());
                                mImageLoader.displayImage(call.getUser().getAvatar().getThumb(), personalDataAvator,options);
                                // Announces the change under the action "UserInfo" to any receiver
                                // registered for it.
                                sendBroadcast(new Intent("UserInfo"));

                            } else if (call.getError_desc().equals("授权过期")) {
                                // An expired login goes to LoginActivity with the back stack
                                // cleared; the cached login values are left as they are.
                                ToastUtil.getNormalToast(getBaseContext(),"登陆过期，请重新登陆");
                                Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                            }
                        }
                    });
                    // Starts the upload; its outcome arrives later through onLoginStart or
                    // onAccessTokenError.
                    updateAvatorPresenter.forgetAsyncTask(files);
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView() {


    }

    @Override
    public void viewClick(View v) {

    }



    /**
     * Also covers the password and phone rows, which have no field: they open the password
     * safety check and the phone change.
     */
    @OnClick({R.id.iv_return, R.id.rightTitle,R.id.personal_data_avator,R.id.personal_data_sex,R.id.personal_data_modification_passwprd,R.id.personal_data_llphone})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_return:
                MyIngormationAty.this.finish();
                break;
            case R.id.rightTitle:
                // Saving runs only while the title reads 完成; any other text makes the click do
                // nothing.
                if ("完成".equals(rightTitle.getText().toString())){

                    String nickname = personalDataRename.getText().toString();
                    String sex = personalDataSex.getText().toString();
                    String age = personalDataAge.getText().toString();

                    if ("男".equals(sex)) {
                        sexx = 0;
                    }else if ("女".equals(sex)) {
                        sexx = 1;
                    }
                    // An empty age is sent as "0"; other text is sent as typed, e.g. "abc" goes
                    // out unchanged.
                    if ("".equals(age)) {
                        age = "0";
                    }
                    updateUserPresenter = new UpdateUserPresenter(this, new ILoginView() {
                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            ToastUtil.getNormalToast(getBaseContext(),"修改失败！");
                        }

                        @Override
                        public void onLoginStart(@NonNull User call) {
                            // On success the values returned by the server are cached, not the
                            // typed ones, and then the screen closes. A reply with succeed == 0
                            // shows its error, or sends an expired login back to login.
                            if (call.getSucceed() == 1) {
                                ToastUtil.getNormalToast(getBaseContext(),"修改成功！");
                                PreferenceUtil.setEdit("nickname",call.getUser().getNickname(),getBaseContext());
                                PreferenceUtil.setEdit("sex",call.getUser().getGender()+"",getBaseContext());
                                PreferenceUtil.setEdit("age",call.getUser().getAge()+"",getBaseContext());
                                         sendBroadcast(new Intent("UserInfo"));
                                MyIngormationAty.this.finish();

                            } else if (call.getSucceed() == 0) {
                                // A succeed value other than 1 or 0 reaches neither branch and
                                // gets no toast.
                                if ("授权过期".equals(call.getError_desc())) {
                                    ToastUtil.getNormalToast(getBaseContext(),"登陆过期，请重新登陆");
                                    Intent intent = new Intent(getBaseContext(),LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                                }
                            }
                        }
                    });
                    // Sex goes out as text, e.g. sexx 1 becomes "1". symbol2 is set to "1" right
                    // after the request starts, before any reply, so it is set even when the
                    // update later fails.
                    updateUserPresenter.loginAsyncTask(nickname,sexx+"",age);
                    PreferenceUtil.setEdit("symbol2","1",getBaseContext());

                }
                break;
            case R.id.personal_data_avator:
                UpdateAvator();

                break;
            case R.id.personal_data_sex:
                // The list opens with 男 checked at index 0 whatever the label says; picking only
                // rewrites the label, and the value is sent when the title is pressed.
                new AlertDialog.Builder(MyIngormationAty.this).setTitle("请选择")
                        .setSingleChoiceItems(
                                new String[]{"男", "女"}, 0,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            personalDataSex.setText("男");

                                        } else if (which == 1) {
                                            personalDataSex.setText("女");

                                        }
                                        dialog.dismiss();

                                    }
                                }).setNegativeButton("取消", null).show();


                break;
            case R.id.personal_data_modification_passwprd:
                startActivity(new Intent(this, SafetyVerificationAty.class));
                break;
            case R.id.personal_data_llphone:
                startActivity(new Intent(this, UpdatePhoneAty.class));
                break;

        }

    }
}
