/*
 * Shows a paged list of shared rides fetched through GetmylistPresenter, refreshed by pulling down
 * and extended by pulling up through MaterialRefreshLayout, and offers a ResideMenu side menu plus
 * buttons that open other activities. Every list request first sets the shared code field, and the
 * response callbacks read it to decide whether to replace the list, append to it or roll back
 * page_Number; every request passes "8" with a page number. UserBEAN fetches the user record
 * through UserPresenter on create, on resume and on a start with symbol2 set to "1", and stores it
 * in PreferenceUtil, from which setUpMenu reads the avatar and nickname. The activity also serves
 * as an AMap location source between activate and deactivate, and onPause calls deactivate.
 */
package net.galtenex.kkkc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.special.ResideMenu.ResideMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.base.MyApplication;
import net.galtenex.kkkc.model.entity.GetMyListBean;
import net.galtenex.kkkc.model.entity.User;
import net.galtenex.kkkc.presenter.implement.GetmylistPresenter;
import net.galtenex.kkkc.presenter.implement.UserPresenter;
import net.galtenex.kkkc.presenter.view.IGetmylistView;
import net.galtenex.kkkc.presenter.view.ILoginView;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.GuideUtil;
import net.galtenex.kkkc.util.ListViewForScrollView;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.SharedRideListViewItem;
import net.galtenex.kkkc.util.SystemBarTintManager;
import net.galtenex.kkkc.util.ToastUtil;

public class SharingRideActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener, IGetmylistView {

    @Bind(R.id.title_bar_left_menu)
    ImageView titleBarLeftMenu;

    /**
     * Assigned only in onStart, when the intent carries "first" equal to 1.
     */
    private GuideUtil guideUtil = null;

    @Bind(R.id.title_bar_right_menu)
    ImageView titleBarRightMenu;

    /**
     * Built by setUpMenu in onCreate. onStart builds and attaches a new one when symbol2 is "1".
     * dispatchTouchEvent forwards every touch to it, so it must exist before the first touch
     * arrives.
     */
    private ResideMenu resideMenu;

    private TextView mUserName;
    private ImageView mAvatar;
    /**
     * Side-menu entries looked up in resideMenu's left view. Each one forwards its clicks to
     * onClick.
     */
    private LinearLayout mWallet, mOrder, mEvaluate, mCoupon, mSet;
    private TextView mInvitefriends, mProblem, mContactservice;

    private AMap aMap;
    /**
     * Listener handed in by activate. onLocationChanged reports fixes only while it is non-null,
     * and deactivate clears it.
     */
    private OnLocationChangedListener mListener;

    /**
     * Created lazily by activate and destroyed and nulled by deactivate, so the next activate
     * builds a fresh client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last successful fix, written by onLocationChanged and read by the iv_backcenter click. Both
     * start at 0.0 until a fix arrives.
     */
    private double mCurrentLongitude, mCurrentLantitude;

    /**
     * Replaced with a new instance on every list request. Results come back through this
     * activity's IGetmylistView callbacks, onGetmylistStart and onAccessTokenError.
     */
    private GetmylistPresenter getmylistpresenter;

    protected ImageLoader publicImageLoader = ImageLoader.getInstance();
    /**
     * Built in onCreate before setUpMenu uses it. The avator drawable is shown while loading, for
     * an empty URI and on failure; images are cached in memory and on disk and drawn through
     * RoundedBitmapDisplayer(90).
     */
    DisplayImageOptions options;

    /**
     * Shared by reference with mAdapter and changed in place, so the adapter sees every change
     * once notifyDataSetChanged is called.
     */
    private List<SharedRideListViewItem> sharedRideList;///列表项目
    private DataAdapter mAdapter;///列表适配器

    @Bind(R.id.kaka_Long_Ride)
    ImageView kaka_long_ride;
    @Bind(R.id.kaka_Passage_Line)
    ImageView kaka_passage_line;
    @Bind(R.id.kaka_Same_City)
    ImageView kaka_same_city;
    @Bind(R.id.kaka_Passage_Circuit)
    ImageView kaka_passage_circuit;
    @Bind(R.id.kaka_Neiborhord)
    ImageView kaka_neiborhord;

    @Bind(R.id.introduce_Same_City_Line)
    TextView introduce_same_city_line;
    @Bind(R.id.introduce_Different_City_Line)
    TextView introduce_different_city_line;

    //页面显示的弹出
    boolean kuaiPop = false;

    /**
     * The three pop flags are read and cleared only in onKeyDown. While any of them is true, Back
     * clears all three instead of starting the exit sequence.
     */
    boolean zhuanPop = false;
    boolean daijiaPop = false;
    @Bind(R.id.ride_Sharing_SV)
    ScrollView ride_Sharing_SV;


    /**
     * Set just before each list request: 1 for pull-down, 2 for pull-up, 3 for the first load or a
     * reload requested through the intent. A response is read against whatever value code holds
     * when the response arrives.
     */
    private int code;///请求码


    @Bind(R.id.ride_Sharing_LV)
    ListViewForScrollView mRefreshListView;

    @Bind(R.id.MDlayout)
    MaterialRefreshLayout MDlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_sharing);
        ButterKnife.bind(this);

        // Starts the outer ScrollView at the top. The list is a ListViewForScrollView nested
        // inside it.
        ride_Sharing_SV.smoothScrollTo(0, 0);

        // Clears symbol2 so the onStart that follows does not rebuild the menu, because onCreate
        // already calls setUpMenu below.
        PreferenceUtil.setEdit("symbol2", "0", getBaseContext());
        Log.i("1346", PreferenceUtil.getValue("uid", this));

        // The list shows layout_empty whenever the adapter reports zero items, which includes the
        // time before the first response.
        mRefreshListView.setEmptyView(findViewById(R.id.layout_empty));

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.avator)
                .showImageForEmptyUri(R.mipmap.avator)
                .showImageOnFail(R.mipmap.avator).cacheInMemory(true)
                .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(90))
                .build();

        // Must exist before the adapter is created, because DataAdapter keeps this same list
        // reference.
        sharedRideList = new ArrayList<>();

        kaka_long_ride.setOnClickListener(this);
        kaka_passage_line.setOnClickListener(this);
        kaka_same_city.setOnClickListener(this);
        kaka_passage_circuit.setOnClickListener(this);
        kaka_neiborhord.setOnClickListener(this);
        introduce_same_city_line.setOnClickListener(this);
        introduce_different_city_line.setOnClickListener(this);

        Log.i("qaz", "1");
        mAdapter = new DataAdapter(this, sharedRideList);
        mRefreshListView.setAdapter(mAdapter);

        // Enables the pull-up gesture. Each gesture sends its own request, and the response
        // callbacks stop the spinner.
        MDlayout.setLoadMore(true);
        MDlayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                code = 1;
                Log.i("11", "55");
                // Pull-down always asks for page 1. page_Number is reset only when that response
                // succeeds.
                getmylistpresenter = new GetmylistPresenter(SharingRideActivity.this, SharingRideActivity.this);
                getmylistpresenter.getmylistAsyncTask(PreferenceUtil.getValue("uid", SharingRideActivity.this), PreferenceUtil.getValue("sid", SharingRideActivity.this), "8", "1");


            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                //上拉加载更多
                code = 2;

                // page_Number is advanced before the request so that the next page is asked for.
                // Example: after page 1 the first pull-up asks for page 2, and if it fails a
                // callback sets page_Number back to 1.
                page_Number++;
                getmylistpresenter = new GetmylistPresenter(SharingRideActivity.this, SharingRideActivity.this);
                getmylistpresenter.getmylistAsyncTask(PreferenceUtil.getValue("uid", SharingRideActivity.this), PreferenceUtil.getValue("sid", SharingRideActivity.this), "8", page_Number + "");


            }
        });


        // Sends the first list request, with code 3.
        initData();


        // Fetches the user record. onResume repeats this every time the activity returns to the
        // foreground.
        UserBEAN();
        titleBarLeftMenu.setOnClickListener(this);
        titleBarRightMenu.setOnClickListener(this);

        // The menu is built after options exists, because setUpMenu uses options to load the
        // avatar.
        setUpMenu();


    }


    /**
     * Creates a ResideMenu from menu_left2, routes every menu entry to onClick, disables swiping
     * from the right, attaches the menu to the activity and fills the avatar and nickname from the
     * stored avator and nickname preferences. Each call creates and attaches a new menu object.
     */
    private void setUpMenu() {
        resideMenu = new ResideMenu(this, R.layout.menu_left2, -1);

        View view = resideMenu.getLeftMenuView();
        mUserName = (TextView) view.findViewById(R.id.left_name);
        mAvatar = (ImageView) view.findViewById(R.id.left_avatar);
        mWallet = (LinearLayout) view.findViewById(R.id.left_wallet);
        mOrder = (LinearLayout) view.findViewById(R.id.left_order);
        mEvaluate = (LinearLayout) view.findViewById(R.id.left_evaluate);
        mCoupon = (LinearLayout) view.findViewById(R.id.left_coupon);
        mSet = (LinearLayout) view.findViewById(R.id.left_setting);

        mInvitefriends = (TextView) view.findViewById(R.id.left_invitefriends);
        mProblem = (TextView) view.findViewById(R.id.left_problem);
        mContactservice = (TextView) view.findViewById(R.id.left_contactservice);

        mAvatar.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        mWallet.setOnClickListener(this);
        mEvaluate.setOnClickListener(this);
        mCoupon.setOnClickListener(this);
        mSet.setOnClickListener(this);

        mInvitefriends.setOnClickListener(this);
        mProblem.setOnClickListener(this);
        mContactservice.setOnClickListener(this);

        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setBackground(R.color.white);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);

        publicImageLoader.displayImage(PreferenceUtil.getValue("avator", getBaseContext()), mAvatar, options);
        mUserName.setText(PreferenceUtil.getValue("nickname", getBaseContext()));

    }

    /**
     * Gives every touch to resideMenu instead of calling super, so all touches pass through the
     * menu first. resideMenu must therefore be set up before any touch arrives.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Turns status and navigation bar tinting on when the menu opens and off when it closes, each
     * time through a newly created SystemBarTintManager.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            SystemBarTintManager mTintManager = new SystemBarTintManager(SharingRideActivity.this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
        }

        @Override
        public void closeMenu() {
            SystemBarTintManager mTintManager = new SystemBarTintManager(SharingRideActivity.this);
            mTintManager.setStatusBarTintEnabled(false);
            mTintManager.setNavigationBarTintEnabled(false);
        }
    };


    /**
     * A single handler, chosen by view id, for the title bar, the side-menu entries and the kaka_
     * and introduce_ views. Only the avatar and setting entries close the menu after starting
     * their activity. The evaluate and coupon entries show a toast and start nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_right_menu:
                startActivity(new Intent(this, myMessageActivity.class));
                break;
            case R.id.title_bar_left_menu:
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                break;
            case R.id.iv_backcenter:
                // Moves the camera to the stored fix at zoom 9. Before any fix arrives, both
                // coordinates are still 0.0.
                LatLng latLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 9));
                break;
            case R.id.left_avatar:
                startActivity(new Intent(this, MyIngormationAty.class));
                resideMenu.closeMenu();

                break;
            case R.id.left_wallet:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.left_order:
                startActivity(new Intent(this, myOrderActivity.class));
                break;
            case R.id.left_evaluate:
                ToastUtil.getNormalToast(getBaseContext(), "该功能暂时未开启");
                break;
            case R.id.left_coupon:
                ToastUtil.getNormalToast(getBaseContext(), "该功能暂时未开启");
                break;
            case R.id.left_setting:
                startActivity(new Intent(this, SettingActivity.class));
                resideMenu.closeMenu();

                break;
            case R.id.left_problem://常见问题
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.left_contactservice://联系客服
                startActivity(new Intent(this, AboutKKKCActivity.class));
                break;
            case R.id.kaka_Long_Ride:
                startActivity(new Intent(this, Kaka_Long_Ride_Activity.class));
                break;
            case R.id.kaka_Passage_Line:
                startActivity(new Intent(this, Kaka_Passage_Line_Activity.class));
                break;
            case R.id.kaka_Same_City:
                startActivity(new Intent(this, kaka_Same_City_Activity.class));
                break;
            case R.id.kaka_Passage_Circuit:
                startActivity(new Intent(this, kaka_Passage_Circuit_Activity.class));
                break;
            case R.id.kaka_Neiborhord:
                startActivity(new Intent(this, kaka_Neiborhord_Activity.class));
                break;
            case R.id.introduce_Same_City_Line:
                startActivity(new Intent(this, introduced_SameCity_Line.class));
                break;
            case R.id.introduce_Different_City_Line:
                startActivity(new Intent(this, introduced_DifferentCity_Line.class));
                break;


        }
    }


    /**
     * Left empty. Clicks are handled in onClick instead.
     */
    @Override
    public void viewClick(View v) {

    }

    /**
     * Left empty. Setup happens in onCreate instead.
     */
    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onResume() {
        super.onResume();

        UserBEAN();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the location client each time the activity leaves the foreground. A
        // later activate creates a new client.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    /**
     * Stores the map's listener. Only when no client exists, it builds one configured for a single
     * high-accuracy fix with address lookup, no active Wi-Fi scan and no mock locations, then
     * starts it.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setInterval(3000);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setWifiActiveScan(false);
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void onStart() {
        super.onStart();


        // Both flags are read on every onStart, and each is then set to 0 on this activity's own
        // intent, so "first" == 1 shows the guide once and "load" == 2 reloads page 1 once.
        Intent mIntent = getIntent();
        if (mIntent.getIntExtra("first", 0) == 1) {
            guideUtil = GuideUtil.getInstance();
            guideUtil.initGuide(this, R.drawable.guide1);
            mIntent.putExtra("first", 0);
        }

        if (mIntent.getIntExtra("load", 0) == 2) {
            code = 3;
            getmylistpresenter = new GetmylistPresenter(this, this);
            getmylistpresenter.getmylistAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), "8", "1");
            mIntent.putExtra("load", 0);
        }
        // When symbol2 reads "1", the profile is fetched and the menu rebuilt with the stored
        // values. Writing "0" back makes this happen only once each time the flag is set.
        if (PreferenceUtil.getValue("symbol2", this).equals("1")) {
            UserBEAN();

            setUpMenu();
            PreferenceUtil.setEdit("symbol2", "0", getBaseContext());

        }
    }

    /**
     * Ignores the fix when the listener is gone or the fix is null. With error code 0 it forwards
     * the fix to the map's listener, stores the coordinates, recentres the camera at zoom 15, and
     * installs the location_marker style and this activity as location source. Any other error
     * code is only logged, together with its error info.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                int locationType = amapLocation.getLocationType();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                float accuracy = amapLocation.getAccuracy();
                String address = amapLocation.getAddress();
                String country = amapLocation.getCountry();
                String province = amapLocation.getProvince();
                String city = amapLocation.getCity();
                String district = amapLocation.getDistrict();
                String street = amapLocation.getStreet();
                String streetNum = amapLocation.getStreetNum();
                String cityCode = amapLocation.getCityCode();
                String adCode = amapLocation.getAdCode();
                String aoiName = amapLocation.getAoiName();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);

                // These values feed the iv_backcenter click, which uses zoom 9 instead of the 15
                // used here.
                mCurrentLantitude = amapLocation.getLatitude();
                mCurrentLongitude = amapLocation.getLongitude();
                //设置定位蓝点的Style
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
                LatLng mLatLng = new LatLng(mCurrentLantitude, mCurrentLongitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15));
                aMap.setMyLocationStyle(myLocationStyle);
                aMap.setLocationSource(this);// 设置定位监听
                aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
                aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位


            } else {
                String errText = "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }

    /**
     * Set by the first Back press and cleared by handler when its delayed message arrives. A
     * second Back press while it is still true finishes the activity.
     */
    private boolean isExit = false;
    /**
     * Created with the looper of the thread that constructs the activity, so handleMessage runs on
     * that thread. Any message it receives clears isExit.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    //按返回键关闭当前界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (kuaiPop || zhuanPop || daijiaPop) {
                kuaiPop = false;
                zhuanPop = false;
                daijiaPop = false;
            } else {
                // Example: Back at 0 ms shows exit_again and schedules the reset for 3000 ms. Back
                // again at 1500 ms finishes the activity. Back at 4000 ms finds isExit cleared and
                // starts over with a new toast.
                if (!isExit) {
                    isExit = true;
                    // 利用handler延迟发送更改状态信息
                    ToastUtil.getToast(getBaseContext(), R.string.exit_again);
                    handler.sendEmptyMessageDelayed(0, 3000);

                } else {
                    // Finishing sets the setJpushAlias value to an empty string. Returning false
                    // skips the final return below.
                    finish();
                    MyApplication.getInstance().setJpushAlias("");


                    return false;
                }
            }
        }
        // Back is consumed here; every other key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Replaced by each UserBEAN call.
     */
    UserPresenter userPresenter;

    //个人中心
    private void UserBEAN() {
        // Builds a new UserPresenter with a callback for three outcomes, then starts the request
        // with signoutAsyncTask. The callback, not this method, updates the stored state.
        userPresenter = new UserPresenter(this, new ILoginView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "获取信息失败啦");
            }

            @Override
            public void onLoginStart(@NonNull User call) {
                // On success the user id becomes the setJpushAlias value, and the profile fields
                // are saved, including the avatar thumb that setUpMenu displays. symbol is set to
                // "0" and isLogin to true.
                if (call.getSucceed() == 1) {
                    MyApplication.getInstance().setJpushAlias(call.getUser().getId() + "");

                    PreferenceUtil.setEdit("symbol", "0", getBaseContext());
                    PreferenceUtil.setEdit("uid", call.getUser().getId() + "", getBaseContext());
                    PreferenceUtil.setEdit("nickname", call.getUser().getNickname(), getBaseContext());
                    PreferenceUtil.setEditB("isLogin", true, getBaseContext());
                    PreferenceUtil.setEdit("gender", call.getUser().getGender() + "", getBaseContext());
                    PreferenceUtil.setEdit("age", call.getUser().getAge() + "", getBaseContext());
                    PreferenceUtil.setEdit("mobile_phone", call.getUser().getMobile_phone(), getBaseContext());
                    PreferenceUtil.setEdit("avator", call.getUser().getAvatar().getThumb(), getBaseContext());
                } else if (call.getError_desc().equals("授权过期")) {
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


        });
        userPresenter.signoutAsyncTask();
    }


    /**
     * Page last requested by load more. A successful refresh or reload sets it back to 1, and a
     * failed load more steps it back.
     */
    private int page_Number = 1;

    /**
     * Requests page 1 with code 3, so the response replaces the list without stopping either
     * spinner.
     */
    private void initData() {
        code = 3;

        getmylistpresenter = new GetmylistPresenter(this, this);
        getmylistpresenter.getmylistAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), "8", "1");


    }


    /**
     * Failure path for any list request. After a pull-up (code 2) it undoes the page_Number
     * increment, so the same page is asked for again. It then stops both spinners, whichever
     * request failed.
     */
    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "获取列表失败，请重新获取！");
        if (code == 2) {
            page_Number--;
        }
        MDlayout.finishRefresh();///取消刷新
        MDlayout.finishRefreshLoadMore();///取消刷新

    }

    @Override
    public void onGetmylistStart(@NonNull GetMyListBean call) {
        // Merge rule by code: 1 clears the list, sets page_Number back to 1 and stops the refresh
        // spinner; 2 appends and stops the load-more spinner; 3 clears, sets page_Number back to 1
        // and refills without touching either spinner.
        if (call.getSucceed() == 1) {

            if (code == 1) {///下拉刷新的情况
                sharedRideList.clear();
                page_Number = 1;

                // Each entry of getPinches becomes one SharedRideListViewItem. All three branches
                // fill the same six fields in the same way.
                for (int i = 0; i < call.getPinches().size(); i++) {
                    SharedRideListViewItem item = new SharedRideListViewItem();
                    // start_time is parsed as a long before formatting, so a non-numeric value
                    // throws NumberFormatException at this point.
                    item.setDate(Date_Change_Util.getDateToString(Long.parseLong(call.getPinches().get(i).getStart_time())));
                    // The number is max_num minus seat_num, and seat_num is stored as the rest
                    // number. For max_num 4 and seat_num 1, the item gets number "3" and rest
                    // number "1".
                    item.setNumber(call.getPinches().get(i).getMax_num() - call.getPinches().get(i).getSeat_num() + "");
                    item.setRestNumber(call.getPinches().get(i).getSeat_num() + "");
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");

                    sharedRideList.add(item);
                }
                mAdapter.notifyDataSetChanged();

                MDlayout.finishRefresh();

            } else if (code == 2) {//获取更多消息的情况


                for (int i = 0; i < call.getPinches().size(); i++) {
                    SharedRideListViewItem item = new SharedRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(Long.parseLong(call.getPinches().get(i).getStart_time())));
                    item.setNumber(call.getPinches().get(i).getMax_num() - call.getPinches().get(i).getSeat_num() + "");
                    item.setRestNumber(call.getPinches().get(i).getSeat_num() + "");
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");
                    sharedRideList.add(item);
                }
                mAdapter.notifyDataSetChanged();
                MDlayout.finishRefreshLoadMore();
            } else if (code == 3) {///首次加载的情况
                sharedRideList.clear();
                page_Number = 1;
                for (int i = 0; i < call.getPinches().size(); i++) {
                    SharedRideListViewItem item = new SharedRideListViewItem();
                    item.setDate(Date_Change_Util.getDateToString(Long.parseLong(call.getPinches().get(i).getStart_time())));
                    item.setNumber(call.getPinches().get(i).getMax_num() - call.getPinches().get(i).getSeat_num() + "");
                    item.setRestNumber(call.getPinches().get(i).getSeat_num() + "");
                    item.setAddressStart(call.getPinches().get(i).getOrigin().getOrigin_building());
                    item.setAddressEnd(call.getPinches().get(i).getDestination().getDestination_building());
                    item.setId(call.getPinches().get(i).getId() + "");

                    sharedRideList.add(item);
                }
                mAdapter.notifyDataSetChanged();

            }


        } else {
            // A response without success shows its error description. After a pull-up it steps
            // page_Number back, and it stops both spinners.
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
            if (code == 2) {
                page_Number--;
            }
            MDlayout.finishRefresh();///取消刷新
            MDlayout.finishRefreshLoadMore();///取消刷新

        }


    }

    /**
     * Renders sharedRideList as ride_sharing_lv_item rows and keeps each row's views in a
     * ViewHolder stored as the row's tag. It holds the activity's list by reference, so changes
     * appear only after notifyDataSetChanged.
     */
    private class DataAdapter extends BaseAdapter {
        private Context context;
        private List<SharedRideListViewItem> list;

        public DataAdapter(Context context, List<SharedRideListViewItem> list) {
            this.context = context;
            this.list = list;
        }


        @Override
        public int getCount() {
            // Reports zero for a null list, and the list then shows its empty view.
            return this.list != null ? this.list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);

        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change when the list is cleared and refilled.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled row already carries its holder as tag, so inflating and looking up views
            // happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ride_sharing_lv_item, parent, false);
                vh = new ViewHolder();
                vh.lv_item = (LinearLayout) convertView.findViewById(R.id.lv_item);
                vh.sharing_Ride_Activity_Date = (TextView) convertView
                        .findViewById(R.id.sharing_Ride_Activity_Date);
                vh.sharing_Ride_Activity_Number = (TextView) convertView
                        .findViewById(R.id.sharing_Ride_Activity_Number);
                vh.sharing_Ride_Activity_Rest_Number = (TextView) convertView.findViewById(R.id.sharing_Ride_Activity_Rest_Number);
                vh.sharing_Ride_Activity_Address_Start =
                        (TextView) convertView.findViewById(R.id.sharing_Ride_Activity_Address_Start);
                vh.sharing_Ride_Activity_Address_End =
                        (TextView) convertView.findViewById(R.id.sharing_Ride_Activity_Address_End);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }


            // Every bind sets a new click listener, so a recycled row opens the item at its
            // current position and passes that item's id as pinche_id.
            vh.lv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SharingRideActivity.this, wait_Answer_Acitivity.class);
                    intent.putExtra("pinche_id", list.get(position).getId());
                    startActivity(intent);
                }
            });
            vh.sharing_Ride_Activity_Date.setText(list.get(position).getDate());

            // The number and rest number are placed inside fixed text before and after them.
            vh.sharing_Ride_Activity_Number.setText("拼" + list.get(position).getNumber() + "人");
            vh.sharing_Ride_Activity_Rest_Number.setText("剩余" + list.get(position).getRestNumber() + "座");
            vh.sharing_Ride_Activity_Address_Start.setText(list.get(position).getAddressStart());
            vh.sharing_Ride_Activity_Address_End.setText(list.get(position).getAddressEnd());

            return convertView;
        }

        /**
         * Holds the row's six views so that getView does not look them up again.
         */
        class ViewHolder {
            LinearLayout lv_item;
            TextView sharing_Ride_Activity_Date; //时间
            TextView sharing_Ride_Activity_Number;
            TextView sharing_Ride_Activity_Rest_Number;
            TextView sharing_Ride_Activity_Address_Start;
            TextView sharing_Ride_Activity_Address_End;

        }

    }
}
