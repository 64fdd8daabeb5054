/*
 * Runs the main ride-sharing screen: a pageable list of the user's own trips, bus-count shortcuts,
 * home and company routes, and a side drawer with profile and menu entries. onCreate binds views,
 * wires listeners and fires the first requests. Each server call goes through a presenter whose
 * callback updates the shared pinches list or the values stored through PreferenceUtil, then
 * refreshes views. page and pinches are shared by the first load, the refresh and load-more
 * callbacks, the "ISSUEORDER" receiver and delete. onResume reloads the user record each time,
 * while the drawer profile is repainted from stored values in onCreate and when a "UserInfo"
 * broadcast arrives.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.adapter.MyRouteAdater;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.base.MyApplication;
import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.RoutenumberBean;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.presenter.implement.CancelRoutePresenter;
import net.galtenex.kkkc.presenter.implement.RidesharinglistPresenter;
import net.galtenex.kkkc.presenter.implement.ShouYePresenter;
import net.galtenex.kkkc.presenter.implement.UserPresenter;
import net.galtenex.kkkc.presenter.view.IGetmylistView;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.presenter.view.IRoutenumberView;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.GuideUtil;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.util.UmengUtil;

public class SharingRideAty extends BaseActivity {
    @Bind(R.id.title_bar_left_menu)
    ImageView titleBarLeftMenu;
    @Bind(R.id.title_bar_right_menu)
    ImageView titleBarRightMenu;
    @Bind(R.id.myuser_name)
    TextView myuserName;
    @Bind(R.id.long_distance_bus_num)
    TextView longDistanceBusNum;
    @Bind(R.id.long_distance_bus)
    LinearLayout longDistanceBus;
    @Bind(R.id.local_bus_num)
    TextView localBusNum;
    @Bind(R.id.local_bus)
    LinearLayout localBus;
    @Bind(R.id.nearby_bus_num)
    TextView nearbyBusNum;
    @Bind(R.id.nearby_bus)
    LinearLayout nearbyBus;
    @Bind(R.id.ride_sharing_list)
    ListViewForScrollView rideSharingList;
    @Bind(R.id.commonly_address_manage)
    TextView commonlyAddressManage;
    @Bind(R.id.add_commonly_used_address)
    LinearLayout addCommonlyUsedAddress;
    @Bind(R.id.invitation_friends)
    ImageView invitationFriends;
    @Bind(R.id.ride_Sharing_SV)
    ScrollView rideSharingSV;
    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;
    @Bind(R.id.introduce_same_city_line)
    TextView introduceSameCityLine;
    @Bind(R.id.introduce_different_city_line)
    TextView introduceDifferentCityLine;
    @Bind(R.id.left_avatar)
    ImageView leftAvatar;
    @Bind(R.id.left_name)
    TextView leftName;
    @Bind(R.id.left_num)
    TextView leftNum;
    @Bind(R.id.left_mileage)
    TextView leftMileage;          //左侧抽屉出行次数
    @Bind(R.id.real_name_authentication)
    ImageView realNameAuthentication;     //实名认证
    @Bind(R.id.credit_authentication)
    ImageView creditAuthentication;       //信用认证
    @Bind(R.id.payment_authentication)
    ImageView paymentAuthentication;      //缴费认证
    @Bind(R.id.my_contribution_value)
    TextView myContributionValue;          //我的贡献值
    @Bind(R.id.my_contribution)
    LinearLayout myContribution;
    @Bind(R.id.my_attention_value)
    TextView myAttentionValue;
    @Bind(R.id.my_attention)
    LinearLayout myAttention;
    @Bind(R.id.left_wallet)
    LinearLayout leftWallet;
    @Bind(R.id.left_order)
    LinearLayout leftOrder;
    @Bind(R.id.left_evaluate)
    LinearLayout leftEvaluate;
    @Bind(R.id.left_coupon)
    LinearLayout leftCoupon;
    @Bind(R.id.left_benefit)
    LinearLayout leftBenefit;
    @Bind(R.id.left_setting)
    LinearLayout leftSetting;
    @Bind(R.id.left_invitefriends)
    TextView leftInvitefriends;
    @Bind(R.id.left_problem)
    TextView leftProblem;
    @Bind(R.id.left_contactservice)
    TextView leftContactservice;
    @Bind(R.id.left)
    RelativeLayout left;

    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    /**
     * Filled by UserBEAN from the route of type 0; viewClick reads the text back when the home row
     * is tapped.
     */
    @Bind(R.id.ridesharing_common_address_home_time)
    TextView ridesharingCommonAddressHomeTime;        //常用地址home出发时间
    @Bind(R.id.ridesharing_common_address_home_startaddress)
    TextView ridesharingCommonAddressHomeStartaddress;     //常用地址home出发地
    @Bind(R.id.ridesharing_common_address_home_endaddress)
    TextView ridesharingCommonAddressHomeEndaddress;    //常用地址home目的地
    @Bind(R.id.home_common_address)
    LinearLayout homeCommonAddress;                  //常用地址 家
    @Bind(R.id.ridesharing_common_address_company_time)
    TextView ridesharingCommonAddressCompanyTime;       //常用地址公司出发时间
    @Bind(R.id.ridesharing_common_address_company_startaddress)
    TextView ridesharingCommonAddressCompanyStartaddress;    //常用地址公司出发地
    @Bind(R.id.ridesharing_common_address_company_endaddress)
    TextView ridesharingCommonAddressCompanyEndaddress;     //常用地址目的地
    @Bind(R.id.company_common_address)
    LinearLayout companyCommonAddress;             //常用地址   公司地址
    /**
     * Created once in onCreate and reused by every reload and page load of the trip list.
     */
    private RidesharinglistPresenter getmylistpresenter;
    /**
     * Recreated on every onResume by UserBEAN, so the field holds only the latest instance.
     */
    UserPresenter userPresenter;
    /**
     * Replaced on each delete, so the field keeps only the presenter of the newest deletion.
     */
    CancelRoutePresenter cancelRoutePresenter;

    /**
     * Assigned only in onStart, when the launch intent asks for the guide image.
     */
    private GuideUtil guideUtil = null;
    /**
     * Backing list for myRouteAdater. The list callback appends to it; refresh, delete and the
     * "ISSUEORDER" receiver clear it or remove from it. Each change is followed by
     * notifyDataSetChanged so the list view matches.
     */
    private List<GetMyListBean.PinchesBean> pinches;
    private MyRouteAdater myRouteAdater;
    /**
     * Holds the newest share popup so that the click listener on its root view can dismiss it.
     */
    PopupWindow popShare;
    /**
     * Built in onCreate and used for both avatar loads: the one in onCreate and the one in the
     * "UserInfo" receiver.
     */
    DisplayImageOptions options;
    protected ImageLoader publicImageLoader = ImageLoader.getInstance(); // Get singleton instance

    /**
     * Page number sent to the list request as a string. It starts at 1, rises by one per
     * load-more, and goes back to 1 on refresh or on an "ISSUEORDER" broadcast. Example: two
     * load-mores request "2" and then "3"; a pull to refresh after that requests "1".
     */
    int page = 1;
    /**
     * Coordinates of the home route (type 0), filled by UserBEAN and passed on when the home row
     * is tapped. They stay null if no such route has loaded.
     */
    Double startLat;
    Double startLon;
    Double endLat;
    Double endLon;
    /**
     * Coordinates of the company route (type 1), set and used the same way as the home ones.
     */
    Double companyStartLat;
    Double companyStartLon;
    Double companyEndLat;
    Double companyEndLon;
    /**
     * Formats a route's start time as hours and minutes in the device's default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * Order matters here: setContentView, then ButterKnife.bind, before anything reads a bound
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_sharing2);
        ButterKnife.bind(this);
        // The left title icon has its own listener that only opens the drawer; viewClick has no
        // case for it.
        titleBarLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerlayout.openDrawer(Gravity.LEFT);
            }
        });
        // pinches must exist before the adapter is built on it and before either receiver can run.
        pinches = new ArrayList<>();
        // "ISSUEORDER" broadcasts reload the trip list from page 1, and "UserInfo" broadcasts
        // repaint the profile views. Both receivers are unregistered in onDestroy.
        IntentFilter revert = new IntentFilter("ISSUEORDER");
        registerReceiver(revertBroadcastReceive,revert);
        IntentFilter revert2 = new IntentFilter("UserInfo");
        registerReceiver(revertBroadcastReceive2,revert2);

        // Starts the page scrolled to the top.
        rideSharingSV.smoothScrollTo(0, 0);
        PreferenceUtil.setEdit("symbol2", "0", getBaseContext());
        // layout_empty is shown in place of the list while the adapter has no items, for example
        // before the first page arrives or after every trip is deleted.
        rideSharingList.setEmptyView(findViewById(R.id.layout_empty));
        myRouteAdater = new MyRouteAdater(getBaseContext(), pinches);
        rideSharingList.setAdapter(myRouteAdater);
        // On success the page's trips are appended to pinches, not swapped in. Any caller that
        // wants a fresh list must clear pinches and reset page first, as onRefresh and the
        // "ISSUEORDER" receiver do. onAccessTokenError is empty, so a failed request leaves the
        // list unchanged without a message.
        getmylistpresenter = new RidesharinglistPresenter(this, new IGetmylistView() {
            @Override
            public void onAccessTokenError(Throwable e) {

            }

            @Override
            public void onGetmylistStart(@NonNull GetMyListBean getMyListBean) {
                if (getMyListBean.getSucceed() == 1) {
                    pinches.addAll(getMyListBean.getPinches());
                    myRouteAdater.notifyDataSetChanged();
                } else {
                    // The check compares the exact error text. Only "授权过期" logs the user out; any
                    // other text is shown as a toast and the list stays as it was.
                    if (getMyListBean.getError_desc().equals("授权过期")) {
                        ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                        // Logout path: isLogin is set false and uid and sid are emptied.
                        // LoginActivity then starts with NEW_TASK and CLEAR_TASK so the old back
                        // stack is dropped, and this activity finishes.
                        PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                        PreferenceUtil.setEdit("uid", "", getBaseContext());
                        PreferenceUtil.setEdit("sid", "", getBaseContext());
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), getMyListBean.getError_desc());
                    }
                }
            }
        });
        // First page request; the reply arrives later in onGetmylistStart.
        getmylistpresenter.agreeAsyncTask(page + "");
        // Avatar loads show the avator mipmap while loading, for an empty URI and on failure.
        // Images are cached in memory and on disk and drawn with corners rounded to a 90 pixel
        // radius.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.avator)
                .showImageForEmptyUri(R.mipmap.avator)
                .showImageOnFail(R.mipmap.avator)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(90))
                .build();
        // A long press asks for confirmation before deleting. position is captured at press time,
        // and the trip id is read from pinches only when the confirm button is pressed.
        rideSharingList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // 长点击的点击事件
                AlertDialog.Builder builder = new AlertDialog.Builder(SharingRideAty.this);
                builder.setMessage("你确定删除该行程吗？");
                // The negative slot carries "确定", the button that deletes, and the positive slot
                // carries "取消", which only closes the dialog. Swapping these changes which button
                // deletes.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //执行该条数据删除的逻辑处理
                        delete(pinches.get(position).getId(), position);
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                     @Override
                    public void onClick(DialogInterface dialog, int which) {
                         dialog.dismiss();
                     }
                });
                builder.create();
                builder.show();
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        // The activity itself is the click listener for these 22 views, and viewClick has a case
        // for each of their ids.
        longDistanceBus.setOnClickListener(this);
        localBus.setOnClickListener(this);
        nearbyBus.setOnClickListener(this);
        introduceSameCityLine.setOnClickListener(this);
        introduceDifferentCityLine.setOnClickListener(this);
        addCommonlyUsedAddress.setOnClickListener(this);
        commonlyAddressManage.setOnClickListener(this);
        titleBarRightMenu.setOnClickListener(this);
        leftAvatar.setOnClickListener(this);
        leftWallet.setOnClickListener(this);
        leftOrder.setOnClickListener(this);
        leftEvaluate.setOnClickListener(this);
        leftCoupon.setOnClickListener(this);
        leftBenefit.setOnClickListener(this);
        leftSetting.setOnClickListener(this);
        leftInvitefriends.setOnClickListener(this);
        leftProblem.setOnClickListener(this);
        leftContactservice.setOnClickListener(this);
        homeCommonAddress.setOnClickListener(this);
        companyCommonAddress.setOnClickListener(this);
        myAttention.setOnClickListener(this);
        invitationFriends.setOnClickListener(this);
        // Requests the bus counts at once. The stored values set below stay on screen until the
        // reply replaces them.
        shouye();
        MyApplication.getInstance().Location();
        // Enables load-more, so pulling up at the bottom of the list reaches onRefreshLoadMore.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Refresh reloads the bus counts and restarts paging. page goes back to 1 and the list
            // is cleared before the request, so the reply fills an empty list. finishRefresh runs
            // as soon as the request has started, not when the reply arrives.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                shouye();
                page = 1;
                pinches.clear();
                myRouteAdater.notifyDataSetChanged();
                getmylistpresenter.agreeAsyncTask(page + "");
                MDlayout.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // page rises before the request, so the first load-more asks for "2" and its reply
                // is appended. A failed page request still leaves page raised.
                page++;
                getmylistpresenter.agreeAsyncTask(page + "");
                MDlayout.finishRefreshLoadMore();
                // Runs the listener base class's own load-more handling after the paging work.
                super.onRefreshLoadMore(materialRefreshLayout);
            }
        });
        // The drawer and greeting start from stored values, the same keys the "UserInfo" receiver
        // reads again later.
        publicImageLoader.displayImage(PreferenceUtil.getValue("avator", getBaseContext()), leftAvatar, options);

        myuserName.setText(PreferenceUtil.getValue("nickname", getBaseContext()) + "，您好");
        leftName.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
        // Age and trip count get fixed text around the stored value; for example an age of "25" is
        // shown as "年龄：25岁".
        leftNum.setText("年龄：" + PreferenceUtil.getValue("age", getBaseContext()) + "岁");
        leftMileage.setText("出行次数：" + PreferenceUtil.getValue("drive_time", getBaseContext()) + "次");
        // Shows the last stored bus counts, each followed by "位"; shouye overwrites them when its
        // reply comes.
        longDistanceBusNum.setText(PreferenceUtil.getValue("long_car_count", getBaseContext()) + "位");
        localBusNum.setText(PreferenceUtil.getValue("city_car_count", getBaseContext()) + "位");
        nearbyBusNum.setText(PreferenceUtil.getValue("nearby_car_count", getBaseContext()) + "位");
        myContributionValue.setText(PreferenceUtil.getValue("donate", getBaseContext()));
        myAttentionValue.setText(PreferenceUtil.getValue("attention_count", getBaseContext()));
        // Written as "0".equals(...) so the comparison itself cannot throw if the stored value is
        // null. Any value other than "0" picks the second icon.
        if ("0".equals(PreferenceUtil.getValue("is_donation", getBaseContext()))) {
            paymentAuthentication.setBackgroundResource(R.mipmap.icon_apply_commonweal);
        } else {
            paymentAuthentication.setBackgroundResource(R.mipmap.personal_menu_commonweal);
        }
    }

    //删除
    private void delete(final int id, final int pos) {
        // Sends a cancel request for the route id and, on success, removes the entry with that id
        // from pinches, wherever the list has moved it meanwhile.
        cancelRoutePresenter = new CancelRoutePresenter(this, new IYanZhengView() {
            // A failed request only shows "删除失败"; pinches stays as it was.
            @Override
            public void onAccessTokenError(Throwable e) {
                ToastUtil.getNormalToast(getBaseContext(), "删除失败");
            }

            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                if (call.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "删除成功");
                    // The loop stops right after remove, because continuing the for-each over
                    // pinches after changing it would throw ConcurrentModificationException on the
                    // next step. Only the first entry with a matching id is removed. If none
                    // matches, nothing is removed, but the adapter is still notified.
                    for (GetMyListBean.PinchesBean pinche : pinches) {
                        if (pinche.getId() == id) {
                            pinches.remove(pinche);
                            break;
                        }
                    }
                    myRouteAdater.notifyDataSetChanged();
                } else {
                    // Same expired-session handling as the list callback: login values are cleared
                    // and LoginActivity replaces the task.
                    if (call.getError_desc().equals("授权过期")) {
                        ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                        PreferenceUtil.setEdit("uid", "", getBaseContext());
                        PreferenceUtil.setEdit("sid", "", getBaseContext());
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    }
                }
            }
        });
        // The route id is sent as its decimal string; for example, id 42 becomes "42".
        cancelRoutePresenter.agreeAsyncTask(id + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are set at field declaration, so they are non-null here, and onCreate
        // registered both of them.
        if (revertBroadcastReceive != null) {
            unregisterReceiver(revertBroadcastReceive);
        }
        if (revertBroadcastReceive2 != null) {
            unregisterReceiver(revertBroadcastReceive2);
        }
    }

    /**
     * Requests the three bus counts for the stored position and caches them before showing them.
     * The arguments go lon first, then lat.
     */
    private void shouye() {
        ShouYePresenter shouYePresenter = new ShouYePresenter(this, new IRoutenumberView() {
            // Left empty, so a failed request keeps the counts already shown and shows no message.
            @Override
            public void onAccessTokenError(Throwable e) {
            }

            @Override
            public void onYanZhengStart(@NonNull RoutenumberBean call) {
                if (call.getSucceed() == 1) {
                    // On success each count is stored first, and the text views are then set from
                    // the stored values. This means the next read of these keys in onCreate sees
                    // the same numbers.
                    PreferenceUtil.setEdit("long_car_count", call.getLong_car_count(), getBaseContext());
                    PreferenceUtil.setEdit("city_car_count", call.getCity_car_count(), getBaseContext());
                    // The nearby count is read here from getNearby_car_array. UserBEAN writes the
                    // same key from getNearby_car_count, so whichever reply lands last decides the
                    // stored value.
                    PreferenceUtil.setEdit("nearby_car_count", call.getNearby_car_array(), getBaseContext());
                    longDistanceBusNum.setText(PreferenceUtil.getValue("long_car_count", getBaseContext()) + "位");
                    localBusNum.setText(PreferenceUtil.getValue("city_car_count", getBaseContext()) + "位");
                    nearbyBusNum.setText(PreferenceUtil.getValue("nearby_car_count",
                            getBaseContext()) + "位");
                } else {
                    if (call.getError_desc().equals("授权过期")) {
                        ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                        PreferenceUtil.setEdit("uid", "", getBaseContext());
                        PreferenceUtil.setEdit("sid", "", getBaseContext());
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    }
                }
            }
        });
        shouYePresenter.agreeAsyncTask(PreferenceUtil.getValue("lon", getBaseContext()),
                PreferenceUtil.getValue("lat", getBaseContext()));
    }

    /**
     * first == 1 in the launch intent shows the guide image once: onStart runs each time the
     * screen becomes visible, so the flag is then cleared on the intent.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 判定是否第一次启动软件
        int firstStart = getIntent().getIntExtra("first", 0);
        if (firstStart == 1) {

            guideUtil = GuideUtil.getInstance();
            guideUtil.initGuide(this, R.drawable.guide1);
            getIntent().putExtra("first", 0);

        }
    }

    /**
     * Empty; all setup for this screen happens in onCreate.
     */
    @Override
    public void initView() {

    }

    /**
     * Maps each clickable id to its action. The three bus rows open DifferentCitiesAty with type
     * 2, 1 or 3. The route rows and the two intro lines open SfcPublishActivity with these
     * type/isflag pairs: 0/3 for home and company, 1/1 for same city, and 2/2 for different city.
     * An id with no case does nothing.
     */
    @Override
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_bar_right_menu://消息按钮
                startActivity(new Intent(this, myMessageActivity.class));
                break;
            case R.id.left_avatar://头像
                startActivity(new Intent(this, MyIngormationAty.class));
                break;
            case R.id.my_attention://我的关注
                startActivity(new Intent(this, MyattentionAty.class));
                break;
            case R.id.left_wallet://钱包
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.left_order://订单
                startActivity(new Intent(this, myOrderActivity.class));
                break;
            case R.id.left_evaluate://评价
                startActivity(new Intent(this, DonationAty.class));
                break;
            case R.id.left_coupon://卡券
                // This entry opens no screen; it only shows the toast.
                ToastUtil.getNormalToast(getBaseContext(), "该功能暂时未开启");
                break;
            case R.id.left_benefit://公益
                startActivity(new Intent(this, PublicBenefitAty.class));
                break;
            case R.id.left_setting://设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.long_distance_bus://长途巴士
                intent = new Intent(getBaseContext(), DifferentCitiesAty.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

            case R.id.local_bus://同城巴士
                intent = new Intent(getBaseContext(), DifferentCitiesAty.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.nearby_bus://附近巴士
                intent = new Intent(getBaseContext(), DifferentCitiesAty.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.commonly_address_manage://常用路线管理
                startActivity(new Intent(this, CommonPathAty.class));
                break;
            case R.id.home_common_address://常用路线 家
                // The home row passes its shown time and addresses as text, plus the stored home
                // coordinates. These are boxed Double fields, so they are still null here until
                // UserBEAN has read a type 0 route.
                intent = new Intent(getBaseContext(), SfcPublishActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("Time", ridesharingCommonAddressHomeTime.getText().toString());
                intent.putExtra("Endaddress",
                        ridesharingCommonAddressHomeEndaddress.getText().toString());
                intent.putExtra("Startaddress",
                        ridesharingCommonAddressHomeStartaddress.getText().toString());
                intent.putExtra("startLat", startLat);
                intent.putExtra("startLon", startLon);
                intent.putExtra("endLat", endLat);
                intent.putExtra("endLon", endLon);
                intent.putExtra("isflag", 3);
                startActivity(intent);

                break;
            // Mirrors the home row with the company fields; its coordinates stay null until a type
            // 1 route has loaded.
            case R.id.company_common_address://常用路线 公司
                intent = new Intent(getBaseContext(), SfcPublishActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("Time",
                        ridesharingCommonAddressCompanyTime.getText().toString());
                intent.putExtra("Endaddress", ridesharingCommonAddressCompanyEndaddress
                        .getText().toString());
                intent.putExtra("Startaddress", ridesharingCommonAddressCompanyStartaddress
                        .getText().toString());
                intent.putExtra("startLat", companyStartLat);
                intent.putExtra("startLon", companyStartLon);
                intent.putExtra("endLat", companyEndLat);
                intent.putExtra("endLon", companyEndLon);
                intent.putExtra("isflag", 3);

                startActivity(intent);

                break;
            case R.id.add_commonly_used_address://添加常用路线
                startActivity(new Intent(this, CommonPathAddAty.class));
                break;
            // Both entries fall through to share, which anchors the popup to drawerlayout.
            case R.id.left_invitefriends://邀请好友
            case R.id.invitation_friends://分享
                share(drawerlayout);
                break;
            case R.id.left_problem://常见问题
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.left_contactservice://联系客服
                startActivity(new Intent(this, AboutKKKCActivity.class));
                break;
            case R.id.introduce_same_city_line://同城拼车
                intent = new Intent(getBaseContext(), SfcPublishActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("isflag", 1);
                startActivity(intent);
                break;
            case R.id.introduce_different_city_line://异地拼车
                intent = new Intent(getBaseContext(), SfcPublishActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("isflag", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // UserBEAN runs on every resume, so the user record, the route rows and the stored profile
        // values are reloaded each time the screen comes back.
        super.onResume();
        UserBEAN();
    }

    /**
     * Requests the user record, and the reply arrives in onLoginStart. The route rows are updated
     * directly there, but the profile values are only written to storage. The drawer text picks
     * them up in onCreate and in the "UserInfo" receiver.
     */
    private void UserBEAN() {
        userPresenter = new UserPresenter(this, new ILoginView() {
            @Override
            public void onAccessTokenError(Throwable e) {
                ToastUtil.getNormalToast(getBaseContext(), "获取信息失败啦");
            }

            @Override
            public void onLoginStart(@NonNull User user) {
                if (user.getSucceed() == 1) {
                    if (user.getUser().getUser_often_distance() != null) {
                        int commonSize = user.getUser().getUser_often_distance().size();
                        if (commonSize > 0) {
                            // Both rows are hidden first, then shown again only for the route
                            // types present, so a type missing from the reply disappears. When the
                            // route list is null or empty, the rows keep their current visibility.
                            // If two entries share a type, the later one overwrites the earlier
                            // one.
                            homeCommonAddress.setVisibility(View.GONE);
                            companyCommonAddress.setVisibility(View.GONE);
                            for (int i = 0; i < commonSize; i++) {
                                if (user.getUser().getUser_often_distance().get(i).getType() == 0) {
                                    homeCommonAddress.setVisibility(View.VISIBLE);
                                    // The start time is read as text holding seconds since the
                                    // epoch, parsed, and multiplied by 1000 to get milliseconds.
                                    // For example, "3600" becomes 3,600,000 ms, shown as "01:00"
                                    // when the device zone is UTC. Text that is not a number
                                    // throws NumberFormatException.
                                    ridesharingCommonAddressHomeTime.setText(sdf.format(new Date(Long.parseLong(user.getUser().getUser_often_distance().get(i).getStart_time()) * 1000)));
                                    ridesharingCommonAddressHomeEndaddress.setText(user.getUser().getUser_often_distance().get(i).getDestination().getDestination_building());
                                    ridesharingCommonAddressHomeStartaddress.setText(user.getUser().getUser_often_distance().get(i).getOrigin().getOrigin_building());
                                    startLat = user.getUser().getUser_often_distance().get(i).getOrigin().getOrigin_lat();
                                    startLon = user.getUser().getUser_often_distance().get(i).getOrigin().getOrigin_lon();
                                    endLat = user.getUser().getUser_often_distance().get(i).getDestination().getDestination_lat();
                                    endLon = user.getUser().getUser_often_distance().get(i).getDestination().getDestination_lon();
                                } else if (user.getUser().getUser_often_distance().get(i).getType() == 1) {
                                    companyCommonAddress.setVisibility(View.VISIBLE);
                                    ridesharingCommonAddressCompanyTime.setText(sdf.format(new Date(Long.parseLong(user.getUser().getUser_often_distance().get(i).getStart_time()) * 1000)));
                                    ridesharingCommonAddressCompanyEndaddress.setText(user.getUser().getUser_often_distance().get(i).getDestination().getDestination_building());
                                    ridesharingCommonAddressCompanyStartaddress.setText(user.getUser().getUser_often_distance().get(i).getOrigin().getOrigin_building());

                                    companyStartLat = user.getUser().getUser_often_distance().get(i).getOrigin().getOrigin_lat();
                                    companyStartLon = user.getUser().getUser_often_distance().get(i).getOrigin().getOrigin_lon();
                                    companyEndLat = user.getUser().getUser_often_distance().get(i).getDestination().getDestination_lat();
                                    companyEndLon = user.getUser().getUser_often_distance().get(i).getDestination().getDestination_lon();
                                }
                            }
                        }
                    }
                    //判断家
                    if (user.getUser().getHome() != null) {
                        // Home and work places are written only when present in the reply; an
                        // absent one keeps its previously stored values.
                        PreferenceUtil.setEdit("home_lon", user.getUser().getHome().getLon() + "", getBaseContext());
                        PreferenceUtil.setEdit("home_lat", user.getUser().getHome().getLat() + "", getBaseContext());
                        PreferenceUtil.setEdit("home_building", user.getUser().getHome().getBuilding() + "", getBaseContext());
                    }
                    //判断公司
                    if (user.getUser().getWork() != null) {
                        PreferenceUtil.setEdit("work_lon", user.getUser().getWork().getLon() + "", getBaseContext());
                        PreferenceUtil.setEdit("work_lat", user.getUser().getWork().getLat() + "", getBaseContext());
                        PreferenceUtil.setEdit("work_building", user.getUser().getWork().getBuilding() + "", getBaseContext());
                    }
                    //将用户的id添加到推送服务器
                    MyApplication.getInstance().setJpushAlias(user.getUser().getId() + "");
                    PreferenceUtil.setEdit("symbol", "0", getBaseContext());
                    // Login state is written from the reply: uid, nickname and isLogin true,
                    // followed by the profile and count keys that onCreate and the "UserInfo"
                    // receiver read.
                    PreferenceUtil.setEdit("uid", user.getUser().getId() + "", getBaseContext());
                    PreferenceUtil.setEdit("nickname", user.getUser().getNickname(), getBaseContext());
                    PreferenceUtil.setEditB("isLogin", true, getBaseContext());

                    PreferenceUtil.setEdit("gender", user.getUser().getGender() + "", getBaseContext());
                    PreferenceUtil.setEdit("age", user.getUser().getAge() + "", getBaseContext());
                    PreferenceUtil.setEdit("mobile_phone", user.getUser().getMobile_phone(), getBaseContext());
                    PreferenceUtil.setEdit("avator", user.getUser().getAvatar().getThumb(), getBaseContext());
                    PreferenceUtil.setEdit("drive_time", user.getUser().getDrive_time() + "", getBaseContext());
                    PreferenceUtil.setEdit("long_car_count", user.getUser().getLong_car_count() + "", getBaseContext());
                    PreferenceUtil.setEdit("city_car_count", user.getUser().getCity_car_count() + "", getBaseContext());
                    PreferenceUtil.setEdit("nearby_car_count", user.getUser().getNearby_car_count() + "", getBaseContext());
                    PreferenceUtil.setEdit("attention_count", user.getUser().getAttention_count() + "", getBaseContext());
                    PreferenceUtil.setEdit("donate", user.getUser().getDonate() + "", getBaseContext());
                    PreferenceUtil.setEdit("is_donation", user.getUser().getIs_donation() + "", getBaseContext());
                } else {
                    // Same expired-session handling as the other callbacks; any other error text
                    // becomes a toast.
                    if (user.getError_desc().equals("授权过期")) {
                        ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                        PreferenceUtil.setEdit("uid", "", getBaseContext());
                        PreferenceUtil.setEdit("sid", "", getBaseContext());
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        return;
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), user.getError_desc());
                    }
                }
            }
        });
        // Starts the request; nothing on screen changes until onLoginStart or onAccessTokenError
        // runs.
        userPresenter.signoutAsyncTask();
    }

    /**
     * On "ISSUEORDER", reloads the trip list from page 1. The list is cleared and the adapter
     * notified first, so the old rows vanish before the new page arrives.
     */
    private BroadcastReceiver revertBroadcastReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pinches.clear();
            myRouteAdater.notifyDataSetChanged();
            page = 1;
            getmylistpresenter.agreeAsyncTask(page + "");
        }
    };
    /**
     * On "UserInfo", repaints the avatar, greeting, drawer name, age, contribution, attention
     * count and badge icon from stored values. Unlike onCreate, it does not touch the trip count
     * or the bus counts.
     */
    private BroadcastReceiver revertBroadcastReceive2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            publicImageLoader.displayImage(PreferenceUtil.getValue("avator", getBaseContext()), leftAvatar, options);

            myuserName.setText(PreferenceUtil.getValue("nickname", getBaseContext()) + "，您好");
            leftName.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
            leftNum.setText("年龄：" + PreferenceUtil.getValue("age", getBaseContext()) + "岁");
            myContributionValue.setText(PreferenceUtil.getValue("donate", getBaseContext()));
            myAttentionValue.setText(PreferenceUtil.getValue("attention_count", getBaseContext()));
            if ("0".equals(PreferenceUtil.getValue("is_donation", getBaseContext()))) {
                paymentAuthentication.setBackgroundResource(R.mipmap.icon_apply_commonweal);
            } else {
                paymentAuthentication.setBackgroundResource(R.mipmap.personal_menu_commonweal);
            }
        }
    };

    //分享
    private void share(View ll_popup) {
        // Builds a new popup on each call with four share rows; onClickListener picks the platform
        // from the tapped row's id.
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        LinearLayout tv_weixin_friend = (LinearLayout) mMenuView.findViewById(R.id.tv_weixin_friend);
        LinearLayout tv_qq = (LinearLayout) mMenuView.findViewById(R.id.tv_qq);
        LinearLayout tv_qq_friend = (LinearLayout) mMenuView.findViewById(R.id.tv_qq_friend);
        LinearLayout tv_weixin = (LinearLayout) mMenuView.findViewById(R.id.tv_weixin);

        tv_weixin_friend.setOnClickListener(onClickListener);
        tv_qq.setOnClickListener(onClickListener);
        tv_qq_friend.setOnClickListener(onClickListener);
        tv_weixin.setOnClickListener(onClickListener);

        // MATCH_PARENT in both directions with focusable true, so the popup covers the window and
        // takes focus while it is shown.
        popShare = new PopupWindow(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The interceptor returns false, so touches continue to the popup's normal handling.
        popShare.setTouchInterceptor(new
                                             View.OnTouchListener() {
                                                 @Override
                                                 public boolean onTouch(View v, MotionEvent event) {
                                                     return false;
                                                 }
                                             });
        popShare.setTouchable(true);
        popShare.setOutsideTouchable(true);
        popShare.setFocusable(true);
        popShare.setAnimationStyle(R.style.PopupAnimation);
        // ll_popup only supplies the window to attach to; the popup is centred with no offset.
        popShare.showAtLocation(ll_popup, Gravity.CENTER, 0, 0);
        popShare.update();
        // A tap on the popup's root view, outside the four rows that have their own listener,
        // dismisses it.
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShare.dismiss();
            }
        });
    }

    /**
     * Maps each row to a platform: tv_weixin_friend to WEIXIN_CIRCLE, tv_qq to QQ, tv_qq_friend to
     * QZONE and tv_weixin to WEIXIN. Any other id does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.tv_weixin_friend) {
                UmengUtil.share(SharingRideAty.this, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (v.getId() == R.id.tv_qq) {
                UmengUtil.share(SharingRideAty.this, SHARE_MEDIA.QQ);
            } else if (v.getId() == R.id.tv_qq_friend) {
                UmengUtil.share(SharingRideAty.this, SHARE_MEDIA.QZONE);
            } else if (v.getId() == R.id.tv_weixin) {
                UmengUtil.share(SharingRideAty.this, SHARE_MEDIA.WEIXIN);
            }
        }
    };
}
