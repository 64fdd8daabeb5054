/*
 * Shows one driver's profile and lets the user follow that driver. onCreate inflates and binds the
 * views, reads the driver id, and asks DriverPresenter for the profile. The reply callback fills
 * the avatar, gender icon, name and age, car, trip count, star rating, scores, follow label and
 * tag grid. Tapping the follow row sends a follow request through AttentionAPresenter with the
 * same id, but only while the label reads "关注". In both replies the error text "授权过期" clears the
 * stored login and opens LoginActivity in a cleared task.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.adapter.EvaluateAdapter;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.DriverBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.presenter.implement.AttentionAPresenter;
import net.galtenex.kkkc.presenter.implement.DriverPresenter;
import net.galtenex.kkkc.presenter.view.IDriverView;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.NoScrollGridView;

/*
  司机信息
 */
public class DriverInfomationAty extends BaseActivity {


    /**
     * Tag lines shown in the evaluation grid. The same list object is handed to the adapter first
     * and filled later, when the profile reply arrives.
     */
    private ArrayList<String> tagItems = new ArrayList<>();
    /**
     * Round-cornered avatar options, built in onCreate before the request is sent, so they are
     * ready when the reply uses them.
     */
    private DisplayImageOptions options;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private EvaluateAdapter adapter;

    @Bind(R.id.gv_mycars_licence_grid)
    NoScrollGridView gvMycarsLicenceGrid;
    @Bind(R.id.driver_avator)
    ImageView driverAvator;
    @Bind(R.id.driver_gender)
    ImageView driverGender;
    @Bind(R.id.driver_nameAndage)
    TextView driverNameAndage;
    @Bind(R.id.driver_synopsis)
    TextView driverSynopsis;
    @Bind(R.id.driver_attention)
    LinearLayout driverAttention;
    @Bind(R.id.driver_cartype)
    TextView driverCartype;
    @Bind(R.id.driver_tripnum)
    TextView driverTripnum;
    @Bind(R.id.driver_contribution)
    TextView driverContribution;
    @Bind(R.id.driver_credit)
    TextView driverCredit;
    @Bind(R.id.driver_mileage)
    TextView driverMileage;
    @Bind(R.id.river_xin)
    XLHRatingBar riverXin;
    @Bind(R.id.attontioninfo)
    TextView attontioninfo;
    /**
     * Icon drawn to the left of the follow label. The profile reply and the follow reply each
     * replace it before use.
     */
    Drawable nav_up;
    /**
     * Driver being shown, taken from the "user_id" extra, or 0 when the extra is missing. It is
     * sent as a decimal string to both presenters.
     */
    int driver_id;

    DriverPresenter driverPresenter;
    AttentionAPresenter attentionAPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_information);
        // Binding must come after setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        setTitle("司机的主页", "", false, 0, null);
        driver_id = getIntent().getIntExtra("user_id", 0);
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.default_avatar) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_avatar) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(100)) // 设置成圆角图片
                .cacheOnDisc(true).build(); // 创建配置过得DisplayImageOption对象
        // The grid gets its adapter before the request goes out, so it starts empty until tags
        // arrive.
        adapter = new EvaluateAdapter(getBaseContext(), tagItems);
        gvMycarsLicenceGrid.setAdapter(adapter);

        driverPresenter = new DriverPresenter(DriverInfomationAty.this, new IDriverView() {

            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "获取信息失败");
            }

            @Override
            public void onAgreeStart(@NonNull DriverBean call) {

                // A succeed value of 1 marks a filled profile. Any other value is treated as an
                // error and read through its description.
                if (call.getSucceed() == 1) {
                    mImageLoader.displayImage(call.getData().getAvatar(), driverAvator, options);
                    // Gender 1 shows the male icon and 0 the female one. Any other value leaves
                    // the icon untouched.
                    if (call.getData().getGender() == 1) {
                        driverGender.setBackgroundResource(R.mipmap.sex_male);
                    } else if (call.getData().getGender() == 0) {
                        driverGender.setBackgroundResource(R.mipmap.sex_female);
                    }

                    // For example, nickname X and age 30 show as "X   30岁", with three spaces
                    // between them.
                    driverNameAndage.setText(call.getData().getNickname() + "   " + call.getData().getAge() + "岁");

                    driverSynopsis.setText(call.getData().getSignature());
                    driverCartype.setText(call.getData().getCar().get(0).getCar_version());
                    driverTripnum.setText("出行（" + call.getData().getDrive_time() + "次）");

                    // Rounding half up gives whole stars: an average of 3.5 becomes 4, while 3.4
                    // becomes 3.
                    BigDecimal bd = new BigDecimal(call.getData().getAvg_point());
                    //四舍五入取整，作为评分星数
                    bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
                    riverXin.setCountSelected(bd.intValue());
                    driverContribution.setText("咔咔贡献值" + call.getData().getDevote());
                    driverCredit.setText("咔咔信用值" + call.getData().getCredit());

                    driverMileage.setText("服务里程" + call.getData().getDrive_distance());
                    // The label text set here is what the follow click handler compares later, so
                    // both strings must stay identical.
                    if (call.getData().is_attention() ==true){
                        nav_up = context.getResources().getDrawable(R.mipmap.icon_follow_on);
                        // setCompoundDrawables draws an icon only inside its bounds, so the bounds
                        // are set to the icon's own size first.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        attontioninfo.setText("已关注");
                    }else {
                        nav_up = context.getResources().getDrawable(R.mipmap.icon_follow);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        attontioninfo.setText("关注");
                    }
                    attontioninfo.setCompoundDrawables(nav_up, null, null, null);
                    // Each tag becomes its text followed by its count in brackets. For example,
                    // tag "准时" with count 3 gives "准时(3)".
                    for (int i = 0; i < call.getData().getTag().size(); i++) {
                        tagItems.add(call.getData().getTag().get(i).getTag()+"("+call.getData().getTag().get(i).getCount() + ")");
                    }
                    adapter.setData(tagItems);
                } else {
                    // An expired grant resets isLogin, uid and sid, then starts LoginActivity with
                    // NEW_TASK and CLEAR_TASK so the old back stack is dropped. This screen also
                    // finishes. Any other error only shows its description.
                    if (call.getError_desc().equals("授权过期")) {
                        ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                        PreferenceUtil.setEdit("uid", "", getBaseContext());
                        PreferenceUtil.setEdit("sid", "", getBaseContext());
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    }
                }
            }
        });
        // The request is sent once, from onCreate. Its reply runs the callback above.
        driverPresenter.agreeAsyncTask(driver_id + "");
        driverAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a driver not followed yet is followed; the label is read at the tap, after
                // the profile reply has set it.
                if (!"关注".equals(attontioninfo.getText().toString())) {
                    return;
                }
                // A fresh presenter and callback are created for each accepted tap.
                attentionAPresenter = new AttentionAPresenter(DriverInfomationAty.this, new IYanZhengView() {

                    @Override
                    public void onAccessTokenError(Throwable throwable) {

                    }

                    @Override
                    public void onYanZhengStart(@NonNull RegisterBean call) {
                        // On success only the label and icon change. The new label makes
                        // each later tap send nothing.
                        if (call.getSucceed() == 1) {
                            ToastUtil.getNormalToast(DriverInfomationAty.this, "关注成功！");
                            nav_up = context.getResources().getDrawable(R.mipmap.icon_follow_on);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            attontioninfo.setText("已关注");
                            attontioninfo.setCompoundDrawables(nav_up, null, null, null);
                        }else {
                            // As with the profile reply, an expired grant clears the stored login
                            // and starts LoginActivity in a cleared task. Other errors show their
                            // description.
                            if (call.getError_desc().equals("授权过期")) {
                                ToastUtil.getNormalToast(DriverInfomationAty.this, "登陆过期，请重新登陆");
                                PreferenceUtil.setEditB("isLogin", false, DriverInfomationAty.this);
                                PreferenceUtil.setEdit("uid", "", DriverInfomationAty.this);
                                PreferenceUtil.setEdit("sid", "", DriverInfomationAty.this);
                                Intent intent = new Intent(DriverInfomationAty.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtil.getNormalToast(context, call.getError_desc());
                            }
                        }
                    }
                });
                attentionAPresenter.agreeAsyncTask(driver_id + "");
            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
}
