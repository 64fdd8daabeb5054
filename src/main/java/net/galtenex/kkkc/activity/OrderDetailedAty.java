/*
 * Shows one carpool order: it binds the layout, prepares an AMap map and a RouteSearch, then asks
 * OrderetailedPresenter for the order named by the orderId extra. On a successful reply getDate
 * copies the first customer's and the trip's data into fields, fills the views, builds the up and
 * cancel presenters, adds start and end markers and starts an asynchronous driving-route search
 * whose callback draws the first path. The up button walks a two-step state in updownType (board,
 * then alight, then open DonationAty), and opening with from equal to "receiver" shows a
 * full-screen countdown popup that answers through AwaitPresenter. Any reply carrying the
 * expired-authorization text wipes the login preferences and restarts at LoginActivity.
 */
package net.galtenex.kkkc.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.CancelBean;
import net.galtenex.kkkc.model.entity.OrderDetailedBean;
import net.galtenex.kkkc.model.entity.RegisterBean;
import net.galtenex.kkkc.model.entity.UpdownBean;
import net.galtenex.kkkc.presenter.implement.AwaitPresenter;
import net.galtenex.kkkc.presenter.implement.CancelPresenter;
import net.galtenex.kkkc.presenter.implement.OrderetailedPresenter;
import net.galtenex.kkkc.presenter.implement.UpdownPresenter;
import net.galtenex.kkkc.presenter.view.ICancelView;
import net.galtenex.kkkc.presenter.view.IOrderDetailedView;
import net.galtenex.kkkc.presenter.view.IUpdownView;
import net.galtenex.kkkc.presenter.view.IYanZhengView;
import net.galtenex.kkkc.util.AMapUtil;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;
import net.galtenex.kkkc.widget.CountDownProgress;

/***
 * 订单详情
 */
public class OrderDetailedAty extends BaseActivity implements AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.order_detailed_avator)
    ImageView orderDetailedAvator;
    @Bind(R.id.order_detailed_name)
    TextView orderDetailedName;
    @Bind(R.id.order_detailed_license)
    TextView orderDetailedLicense;
    @Bind(R.id.order_detailed_carname)
    TextView orderDetailedCarname;
    @Bind(R.id.order_detailed_xin)
    XLHRatingBar orderDetailedXin;
    @Bind(R.id.order_detailed_parent)
    TextView orderDetailedParent;
    @Bind(R.id.order_detailed_chat)
    ImageView orderDetailedChat;
    @Bind(R.id.order_detailed_phone)
    ImageView orderDetailedPhone;
    @Bind(R.id.order_detailed_time)
    TextView orderDetailedTime;
    @Bind(R.id.order_detailed_pingnum)
    TextView orderDetailedPingnum;
    @Bind(R.id.order_detailed_startaddress)
    TextView orderDetailedStartaddress;
    @Bind(R.id.order_detailed_endaddress)
    TextView orderDetailedEndaddress;
    @Bind(R.id.order_detailed_saveprice)
    TextView orderDetailedSaveprice;
    @Bind(R.id.order_detailed_map)
    MapView orderDetailedMap;
    @Bind(R.id.up)
    TextView up;
    @Bind(R.id.hahaha)
    LinearLayout hahaha;
    /**
     * Taken from orderDetailedMap in init; the markers and the route overlay are all drawn on it.
     */
    private AMap aMap;
    private AwaitPresenter awaitPresenter;
    private OrderetailedPresenter orderetailedPresenter;
    private UpdownPresenter updownpresenter;
    private CancelPresenter cancelpresenter;
    /**
     * Gender icon placed to the right of the name, or null when the gender value is neither 0 nor
     * 1.
     */
    Drawable nav_up;
    /**
     * Trip data copied from the detail reply in getDate; pinche_id is later sent as a string to
     * AwaitPresenter.
     */
    int pinche_id;
    int seat_num;
    String startaddress;
    String endaddress;
    String time;
    double start_lat;
    double start_lon;
    double end_lat;
    double end_lon;
    int ck_stat;
    String thumb;//头像
    /**
     * Built from the copied coordinates only after a successful detail reply; searchRouteResult
     * checks the start point for null before querying.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private RouteSearch mRouteSearch;
    /**
     * The route-type code searchRouteResult compares against; only this type builds a query.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private ProgressDialog progDialog = null;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    String namee;
    String phone_number;
    String car_Number;
    int sex;
    int orderId;
    int orderstatus;// 当前订单的状态
    /**
     * 1 means the last up request was boarding, 2 alighting; onClick sets it before each request
     * and onUpdownStart reads it to choose between relabelling the button and leaving for
     * DonationAty.
     */
    int updownType = 1;
    /**
     * Intent extra; the value "receiver" makes getDate show the countdown popup once the details
     * load.
     */
    String from;
    int driver_status;
    private DisplayImageOptions options;
    /**
     * Created by addShop and set back to null wherever it is dismissed, so null means no popup
     * exists; reset_confirm and count_commit2 are views inside it that the countdown listeners
     * toggle.
     */
    PopupWindow popupWindow;
    TextView reset_confirm;
    LinearLayout count_commit2;

    /**
     * Order matters: the views must be bound before orderDetailedMap.onCreate, and init must
     * create aMap and mRouteSearch before getDate, whose reply draws on the map and starts a route
     * search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detailed);
        ButterKnife.bind(this);
        orderDetailedMap.onCreate(savedInstanceState);
        // The default avatar stands in while loading, for an empty URI and on failure; images are
        // cached in memory and on disk and drawn with a corner radius of 100.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar)
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar).cacheInMemory(true)
                .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(100))
                .cacheOnDisc(true).build();
        init();
        getDate();
    }

    /**
     * Reads orderId, which is 0 when the extra is absent, and from, registers the reply handlers
     * and sends the detail request; the rest of the screen is filled only when onCancelStart
     * reports success.
     */
    private void getDate() {
        orderId = getIntent().getIntExtra("orderId", 0);
        from = getIntent().getStringExtra("from");
        orderetailedPresenter = new OrderetailedPresenter(OrderDetailedAty.this, new IOrderDetailedView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "获取详情信息失败");
            }

            @Override
            public void onCancelStart(@NonNull OrderDetailedBean call) {
                // On success the first entry of getCustomers supplies the person's data and
                // getPinche supplies seats, status, times and both ends of the trip.
                if (call.getSucceed() == 1) {
                    seat_num = call.getPinche_detail().getPinche().getSeat_num();
                    pinche_id = call.getPinche_detail().getPinche().getPinche_id();
                    sex = call.getPinche_detail().getCustomers().get(0).getGender();
                    orderstatus = call.getPinche_detail().getPinche().getStatus();
                    thumb = call.getPinche_detail().getCustomers().get(0).getAvatar();
                    namee = call.getPinche_detail().getCustomers().get(0).getNickname();
                    phone_number = call.getPinche_detail().getCustomers().get(0).getMobile();
                    car_Number = call.getPinche_detail().getCustomers().get(0).getLicense_plate();
                    driver_id = call.getPinche_detail().getCustomers().get(0).getUser_id();
                    start_lat = call.getPinche_detail().getPinche().getOrigin().getOrigin_lat();
                    start_lon = call.getPinche_detail().getPinche().getOrigin().getOrigin_lon();
                    end_lat = call.getPinche_detail().getPinche().getDestination().getDestination_lat();
                    end_lon = call.getPinche_detail().getPinche().getDestination().getDestination_lon();
                    time = call.getPinche_detail().getPinche().getStart_time();
                    startaddress = call.getPinche_detail().getPinche().getOrigin().getOrigin_building();
                    endaddress = call.getPinche_detail().getPinche().getDestination().getDestination_building();
                    // These points feed both the markers and the route query, so they are set
                    // before setfromandtoMarker and searchRouteResult run below.
                    mStartPoint = new LatLonPoint(start_lat, start_lon);
                    mEndPoint = new LatLonPoint(end_lat, end_lon);
                    mImageLoader.displayImage(thumb, orderDetailedAvator, options);
                    orderDetailedName.setText(namee);
                    // An existing popup is shown again rather than rebuilt, keeping its views and
                    // listeners; a new one is built by addShop and then shown centred over hahaha.
                    if ("receiver".equals(from)) {
                        if (popupWindow == null) {
                            addShop();
                            popupWindow.showAtLocation(hahaha, Gravity.CENTER, 0, 0);
                        } else {
                            popupWindow.showAtLocation(hahaha, Gravity.CENTER,
                                    0, 0);
                        }
                    }
                    // Gender 1 gives the male icon, 0 the female icon, anything else no icon.
                    // setBounds gives the drawable its minimum size, which setCompoundDrawables
                    // needs before it can draw it.
                    if (sex == 1) {
                        nav_up = getResources().getDrawable(
                                R.mipmap.sex_male);
                        nav_up.setBounds(
                                0,
                                0,
                                nav_up.getMinimumWidth(),
                                nav_up.getMinimumHeight());
                    } else if (sex == 0) {
                        nav_up = getResources().getDrawable(
                                R.mipmap.sex_female);
                        nav_up.setBounds(
                                0,
                                0,
                                nav_up.getMinimumWidth(),
                                nav_up.getMinimumHeight());
                    } else {
                        nav_up = null;
                    }
                    orderDetailedName
                            .setCompoundDrawables(null, null, nav_up, null);
                    orderDetailedCarname.setText(car_Number);
                    // start_time arrives as a string and is parsed with Long.valueOf before
                    // formatting; a non-numeric value makes it throw NumberFormatException.
                    orderDetailedTime.setText(Date_Change_Util
                            .getDateToString(Long.valueOf(time)));
                    // For example seat_num 3 gives "剩3座".
                    orderDetailedPingnum.setText("剩" + seat_num + "座");
                    orderDetailedStartaddress.setText(startaddress);
                    orderDetailedEndaddress.setText(endaddress);
                    ck_stat = call.getPinche_detail().getCustomers().get(0).getCk_stat();
                    driver_status = call.getPinche_detail().getCustomers().get(0).getDriver_status();
                    // ck_stat 0 or 1 shows the boarding label, 2 or 3 the alighting label, any
                    // other value hides the button. onClick later reads the label text, not
                    // ck_stat, to choose the request.
                    if (ck_stat == 0 || ck_stat == 1) {
                        up.setVisibility(View.VISIBLE);
                        up.setEnabled(true);
                        up.setText("上车");
                    } else if (ck_stat == 2 || ck_stat == 3) {
                        up.setVisibility(View.VISIBLE);
                        up.setEnabled(true);
                        up.setText("下车");
                    } else {
                        up.setVisibility(View.GONE);
                    }
                    // The up and cancel presenters are created only here, so neither button has a
                    // presenter until the detail reply succeeds.
                    updownpresenter = new UpdownPresenter(OrderDetailedAty.this, new IUpdownView() {
                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            ToastUtil.getNormalToast(getBaseContext(), "请求失败");

                        }

                        @Override
                        public void onUpdownStart(@NonNull UpdownBean call) {
                            if (call.getSucceed() == 1) {
                                // After boarding succeeds, the same button becomes the alight
                                // action. updownType moves to 2, so the next success opens
                                // DonationAty.
                                if (updownType == 1) {
                                    ToastUtil.getNormalToast(getBaseContext(), "请求成功！");
                                    up.setVisibility(View.VISIBLE);
                                    up.setEnabled(true);
                                    up.setText("下车");
                                    updownType = 2;
                                } else if (updownType == 2) {
                                    // Carries orderId and driver_id on to DonationAty and closes
                                    // this screen.
                                    Intent intent = new Intent(OrderDetailedAty.this, DonationAty.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("driver_id", driver_id);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (call.getError_desc().equals("授权过期")) {
                                // Clears isLogin, uid and sid, then starts LoginActivity with
                                // CLEAR_TASK and NEW_TASK so no earlier screen stays on the back
                                // stack.
                                ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                                PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                                PreferenceUtil.setEdit("uid", "", getBaseContext());
                                PreferenceUtil.setEdit("sid", "", getBaseContext());
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                // Any other failure shows the server's error text as it stands.
                                ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                            }
                        }
                    });

                    cancelpresenter = new CancelPresenter(OrderDetailedAty.this, new ICancelView() {
                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            ToastUtil.getNormalToast(getBaseContext(), "取消订单失败");

                        }

                        @Override
                        public void onCancelStart(@NonNull CancelBean call) {
                            if (call.getSucceed() == 1) {
                                ToastUtil.getNormalToast(getBaseContext(), "取消订单成功");
                                // DELETEORDER is broadcast before finishing so any receiver
                                // registered for that action hears the order is gone.
                                sendBroadcast(new Intent("DELETEORDER"));
                                finish();
                            } else if (call.getError_desc().equals("授权过期")) {
                                ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                                PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                                PreferenceUtil.setEdit("uid", "", getBaseContext());
                                PreferenceUtil.setEdit("sid", "", getBaseContext());
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                            }
                        }
                    });
                    // onDriveRouteSearched calls aMap.clear() before drawing, which also removes
                    // these markers once a route result arrives.
                    setfromandtoMarker();
                    searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                } else if (call.getError_desc().equals("授权过期")) {
                    // Same logout path as in the up and cancel handlers.
                    ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                    PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                    PreferenceUtil.setEdit("uid", "", getBaseContext());
                    PreferenceUtil.setEdit("sid", "", getBaseContext());
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                }
            }

        });
        // orderId is sent as a decimal string, for example 57 becomes "57".
        orderetailedPresenter.agreeAsyncTask(orderId + "");

    }

    /**
     * aMap is fetched only while still null; RouteSearch then reports results to this activity's
     * route callbacks.
     */
    private void init() {
        if (aMap == null) {
            aMap = orderDetailedMap.getMap();
        }
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * The start uses the myposition icon and the end icon_place; AMapUtil turns each LatLonPoint
     * into the LatLng the map takes.
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.myposition)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_place)));
    }

    /**
     * With no start point it only shows a message. Otherwise it shows the spinner and, for
     * ROUTE_TYPE_DRIVE, queues an asynchronous driving query whose answer reaches
     * onDriveRouteSearched, which hides the spinner. mode is passed as the driving strategy, with
     * no waypoints, avoid areas or avoid road.
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null) {
            ToastUtil.show(getBaseContext(), "定位中，稍后再试...");
        } else {
            if (mEndPoint == null) {
                ToastUtil.show(getBaseContext(), "终点未设置");
            }
            showProgressDialog();
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    mStartPoint, mEndPoint);
            if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                RouteSearch.DriveRouteQuery query =
                        new RouteSearch.DriveRouteQuery(
                                fromAndTo, mode, null, null, "");
                mRouteSearch.calculateDriveRouteAsyn(query);
            }
        }
    }

    /**
     * 显示进度条对话框
     */
    private void showProgressDialog() {
        // One dialog is reused across searches; it is cancelable, and since no cancel listener is
        // set, dismissing it leaves the search running.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    private void dissmissProgressDialog() {
        // Does nothing when no dialog has been created yet.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }


    /**
     * Left empty; views are set up in onCreate and clicks handled in onClick.
     */
    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View view) {

    }

    /**
     * Reached through the debounced listeners the binder installs; the case is chosen by the
     * clicked view's id.
     */
    @OnClick({R.id.order_detailed_phone, R.id.iv_back, R.id.tv_right, R.id.order_detailed_chat, R.id.up})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up:
                // The label picks the request: "上车" sends type "1", "下车" type "2". updownType is
                // set first so onUpdownStart knows which step answered.
                if ("上车".equals(up.getText().toString())) {
                    updownType = 1;
                    updownpresenter.feedbookAsyncTask(orderId + "", "1");
                } else if ("下车".equals(up.getText().toString())) {
                    updownType = 2;
                    updownpresenter.feedbookAsyncTask(orderId + "", "2");
                }
                break;
            case R.id.order_detailed_phone:
                // ACTION_CALL dials at once and needs the CALL_PHONE permission; with no number
                // loaded yet the tap does nothing.
                if (phone_number != null) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_number));
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Cancels the whole order; on success DELETEORDER is broadcast and the screen
                // closes. The presenter exists only once the details have loaded.
                if (cancelpresenter != null) {
                    cancelpresenter.agreeAsyncTask(orderId + "");
                }
                break;
            case R.id.order_detailed_chat:
                break;
        }
    }

    /**
     * Runs when the first countdown ends: hides reset_confirm and shows count_commit2, but only
     * while the popup exists.
     */
    private CountDownProgress.OnCountdownFinishListener listener = new CountDownProgress.OnCountdownFinishListener() {

        @Override
        public void countdownFinished() {
            if (popupWindow != null) {
                reset_confirm.setVisibility(View.GONE);
                count_commit2.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Runs when the countdown restarted after a successful re-request ends: closes the popup and
     * shows the up button with the boarding label.
     */
    private CountDownProgress.OnCountdownFinishListener listener2 = new CountDownProgress.OnCountdownFinishListener() {

        @Override
        public void countdownFinished() {
            if (popupWindow != null) {
                popupWindow.dismiss();
                // popupWindow is cleared before the listener calls, so both find it null and skip
                // their bodies; that is also what keeps listener2 from re-entering itself.
                popupWindow = null;
                if (listener != null) {
                    listener.countdownFinished();
                }
                if (listener2 != null) {
                    listener2.countdownFinished();
                }
                up.setVisibility(View.VISIBLE);
                up.setText("上车");
            }
        }
    };
    /**
     * Set from the first customer's user_id in getDate and passed on to DonationAty.
     */
    int driver_id;

    /**
     * Builds the popup from count_down_pop and starts a 10-second countdown ending in listener; it
     * only builds the window, and getDate shows it. reset_confirm closes it and offers boarding,
     * count_down_cancel sends AwaitPresenter type "2" and leaves on success, and
     * count_down_request sends type "1" and on success restarts the countdown with listener2.
     */
    private void addShop() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.count_down_pop, null);
        final CountDownProgress count_down_countdown = (CountDownProgress) mMenuView
                .findViewById(R.id.count_down_countdown);
        reset_confirm = (TextView) mMenuView
                .findViewById(R.id.count_down_commit);
        count_commit2 = (LinearLayout) mMenuView
                .findViewById(R.id.count_down_commit2);
        TextView count_down_cancel = (TextView) mMenuView
                .findViewById(R.id.count_down_cancel);
        TextView count_down_request = (TextView) mMenuView
                .findViewById(R.id.count_down_request);
        // Starts in the single-confirm state; listener swaps to count_commit2 when time runs out.
        reset_confirm.setVisibility(View.VISIBLE);
        count_commit2.setVisibility(View.GONE);

        count_down_countdown.setCountdownTime(10000);// ms
        count_down_countdown.startCountDownTime(listener);
        reset_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing and nulling popupWindow means getDate would build a fresh popup the
                // next time one is needed.
                popupWindow.dismiss();
                popupWindow = null;
                if (listener != null) {
                    listener.countdownFinished();
                }
                if (listener2 != null) {
                    listener2.countdownFinished();
                }
                up.setVisibility(View.VISIBLE);
                up.setText("上车");
            }
        });
        count_down_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count_down_countdown.cancelLongPress();
                // Switches the popup to the count_commit2 state at once instead of waiting for the
                // countdown.
                if (listener != null) {
                    listener.countdownFinished();
                }
                awaitPresenter = new AwaitPresenter(OrderDetailedAty.this, new IYanZhengView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {
                        ToastUtil.getNormalToast(getBaseContext(), "请求失败");
                    }

                    @Override
                    public void onYanZhengStart(@NonNull RegisterBean call) {
                        // Success closes the popup, broadcasts DELETEORDER and finishes this
                        // screen.
                        if (call.getSucceed() == 1) {
                            ToastUtil.getNormalToast(getBaseContext(), "发送成功");
                            popupWindow.dismiss();
                            popupWindow = null;
                            sendBroadcast(new Intent("DELETEORDER"));
                            finish();
                        } else if (call.getError_desc().equals("授权过期")) {
                            ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                            PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                            PreferenceUtil.setEdit("uid", "", getBaseContext());
                            PreferenceUtil.setEdit("sid", "", getBaseContext());
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            popupWindow.dismiss();
                            popupWindow = null;
                            finish();
                        } else {
                            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                        }

                    }
                });
                // Sends orderId, pinche_id and type "2" as strings; count_down_request sends the
                // same pair with type "1".
                awaitPresenter.cancelAsyncTask(orderId + "", pinche_id + "",
                        "2");
            }
        });
        count_down_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the popup to the single-confirm state before the request, so the
                // restarted countdown can end in listener2.
                reset_confirm.setVisibility(View.VISIBLE);
                count_commit2.setVisibility(View.GONE);
                awaitPresenter = new AwaitPresenter(OrderDetailedAty.this, new IYanZhengView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {
                        ToastUtil.getNormalToast(getBaseContext(), "请求失败");
                    }

                    @Override
                    public void onYanZhengStart(@NonNull RegisterBean call) {
                        if (call.getSucceed() == 1) {
                            ToastUtil.getNormalToast(getBaseContext(), "请求成功");
                            // A fresh 10-second countdown whose end runs listener2 and closes the
                            // popup.
                            count_down_countdown.setCountdownTime(10000);
                            count_down_countdown.startCountDownTime(listener2);
                        } else if (call.getError_desc().equals("授权过期")) {
                            ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                            PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                            PreferenceUtil.setEdit("uid", "", getBaseContext());
                            PreferenceUtil.setEdit("sid", "", getBaseContext());
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            popupWindow.dismiss();
                            popupWindow = null;
                            finish();
                        } else {
                            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                        }

                    }
                });
                awaitPresenter.cancelAsyncTask(orderId + "", pinche_id + "",
                        "1");
            }
        });
        // A new window each time: full-screen, focusable, with outside touches turned off.
        popupWindow = new PopupWindow();
        // 设置弹出窗体的View
        popupWindow.setContentView(mMenuView);
        // 设置弹出窗体的宽
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.view_anim);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 0xB0000000 is black with alpha 0xB0, that is 176 of 255, about 69% opaque.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The MapView needs each lifecycle call forwarded: onResume, onPause, onSaveInstanceState and
     * onDestroy here, onCreate in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        orderDetailedMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        orderDetailedMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        orderDetailedMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderDetailedMap.onDestroy();
    }

    /**
     * Returning null from both adapter methods leaves the map's default info window in use.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Returning false lets the map apply its default marker-click behaviour.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Hides the spinner and clears every overlay first. On success with at least one path, only
     * the first path is drawn and the camera zoomed to fit it; any other error code goes to
     * ToastUtil.showerror.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        dissmissProgressDialog();
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos());
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    // Nodes are hidden above, so addToMap draws the route line together with its
                    // start and end points.
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        } else {
            ToastUtil.showerror(getApplicationContext(), errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
