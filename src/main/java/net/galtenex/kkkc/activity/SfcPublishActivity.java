/*
 * Lets the user publish a trip: choose start and end points on a map or through an address picker,
 * a seat count, a departure time, and a short message with options, then submit it. onCreate binds
 * the views, may prefill the whole route from the intent, and starts a single location fix that
 * supplies the city and a default start point. Tapping the map moves the start and
 * reverse-geocodes a name for it. Picking the first end address inflates the seat and time row and
 * chains seat window, date picker and message popup. Commit converts the time text to seconds,
 * validates it, and sends everything through SubmitPresenter.
 */
package net.galtenex.kkkc.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.SubmitBean;
import net.galtenex.kkkc.presenter.implement.SubmitPresenter;
import net.galtenex.kkkc.presenter.view.ISubmitView;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PopuoWindow.CustomPopupWindow;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

import org.json.JSONArray;

/**
 * The three interfaces are all registered in onCreate: location fixes arrive in onLocationChanged,
 * the map asks getInfoWindow for the marker's popup, and taps arrive in onMapClick.
 */
public class SfcPublishActivity extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener {
    /**
     * Parses both the prefilled time text and mTvTime in Commit, so those texts must follow this
     * pattern; parsing is lenient, so a month written as 3 rather than 03 still parses. It uses
     * the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Bind(R.id.tv_start)
    TextView mTvStart;
    @Bind(R.id.tv_end)
    TextView mTvEnd;
    /**
     * Inflated once only: in onCreate for a prefilled route, or on the first end-address result.
     */
    @Bind(R.id.vs_num_time)
    ViewStub mVsNumAndTime;
    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.tv_publish)
    TextView mTvPublish;
    @Bind(R.id.activity_publish_sfc)
    LinearLayout activityPublishSfc;
    public AMapLocationClient mLocationClient;
    private GeocodeSearch mGeocoderSearch;//地图搜索
    private AMap aMap;
    /**
     * Read from the "type" extra (0 if absent) and sent unchanged to the submit call.
     */
    private int mPublishType;
    private TimePickerView mTimePickerWindow;
    private CustomPopupWindow mSeatSelectWindow;
    private CustomPopupWindow mGoodsTypeSelectWindow;
    private LatLng mStartLatLng;
    private LatLng mEndLatLng;
    /**
     * mTvNumber and mTvTime stay null until the stub is inflated; Commit reads both.
     */
    private TextView mTvNumber;
    private TextView mTvTime;
    private LatLng mLatLng;
    /**
     * Empty until the first successful location fix; until then toSelectAddressActivity refuses to
     * open the address picker.
     */
    private String mLocationCity;
    /**
     * The single map marker, created on the first changeMarkerPosition call and moved afterwards.
     */
    private Marker mMarker;
    /**
     * Labels of the checked option boxes, in the order they were checked; Commit turns them into a
     * JSON array string.
     */
    List<String> selectedProvisions = new ArrayList<>();
    EditText mLeaveMessage;
    /**
     * Set by getInfoWindow or getInfoContents each time the map builds the marker's popup view.
     */
    TextView tv_location_title;
    private CharSequence temp;
    private SubmitPresenter submitPresenter;
    /**
     * The route fields below come from intent extras and are filled only when isflag is 3.
     */
    String Endaddress;
    Double endLat;
    Double endLon;
    Double startLon;
    Double startLat;
    String Startaddress;
    String Time;
    /**
     * Chooses the title: 1 and 2 only set a title, 3 also prefills route, seat and time. Any other
     * value sets no title here.
     */
    private int isflag;
    PopupWindow popupWindow;
TextView mPunctual;
    TextView mMoment;
    TextView mFrontandback;
    /**
     * nav_up is the selected icon and nav_up2 the unselected one for the three punctuality
     * options.
     */
    Drawable nav_up;
    Drawable nav_up2;
    /**
     * 0, 1 or 2 for which of the three punctuality options is selected; it starts at 0 and is sent
     * as a string.
     */
    int punctuality=0;
    /**
     * Departure time in seconds since the epoch. It stays 0 until a parse succeeds, which check
     * rejects, and after a failed parse it keeps the last value that parsed.
     */
    long startDatee;


    @Override
    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_sfc);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before getMap is used below.
        mMapView.onCreate(savedInstanceState);
        // The caller receives RESULT_OK even when the user leaves without publishing.
        setResult(RESULT_OK);

        Intent intent = getIntent();
        mPublishType = intent.getIntExtra("type", 0);
        isflag = intent.getIntExtra("isflag", 0);
        Calendar calendar = Calendar.getInstance();
        if (isflag == 1) {
            setTitle("发布同城行程", "", false, 0, null);


        } else if (isflag == 2) {
            setTitle("发布跨城行程", "", false, 0, null);
        } else if (isflag == 3) {
            setTitle("发布行程", "", false, 0, null);
            // The route is prefilled, so the seat and time row is inflated at once instead of
            // waiting for an end-address result.
            View seatAndTime = mVsNumAndTime.inflate();
            seatAndTime.findViewById(R.id.ll_seat_num).setOnClickListener(this);
            seatAndTime.findViewById(R.id.ll_time).setOnClickListener(this);
            mTvNumber = ((TextView) seatAndTime.findViewById(R.id.tv_number));
            mTvTime = ((TextView) seatAndTime.findViewById(R.id.tv_time));
            Time = intent.getStringExtra("Time");
            Endaddress = intent.getStringExtra("Endaddress");
            Startaddress = intent.getStringExtra("Startaddress");
            startLat = intent.getDoubleExtra("startLat", 0);
            startLon = intent.getDoubleExtra("startLon", 0);
            endLat = intent.getDoubleExtra("endLat", 0);
            endLon = intent.getDoubleExtra("endLon", 0);


            // Calendar.MONTH is zero-based, hence the +1. Example: with Time "08:30" and the clock
            // at 10:00, today's text parses to a moment in the past, so the text is rebuilt with
            // the day of month plus one.
            String timeText = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + Time;
            // millis serves only the past-or-future test below.
            long millis = 0;

            try {
                // If parsing fails, millis stays 0 and timeText keeps the today-based text built
                // above.
                millis = dateFormat.parse(timeText).getTime();

                // 今天的这个时间已过则改为明天
                if (System.currentTimeMillis() >millis){
                    timeText = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DATE) + 1) + " " + Time;
                }else{
                    timeText = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + Time;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Missing coordinate extras default to 0.
            mEndLatLng = new LatLng(endLat, endLon);
            mStartLatLng = new LatLng(startLat, startLon);
            mTvEnd.setText(Endaddress);
            mTvStart.setText(Startaddress);

            mTvTime.setText(timeText);
            // Seat count starts at one, the same as the seat window's default choice.
            mTvNumber.setText("1");
            // Builds the message popup without showing it, so mLeaveMessage exists when Commit
            // reads it.
            showGoodsTypeWindow(false);
            // With route, seat and time all filled, the publish button can be shown at once.
            mTvPublish.setVisibility(View.VISIBLE);
        }
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        // The location option must be set before startLocation; the fix arrives later in
        // onLocationChanged.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);
        initLocationOption();
        mLocationClient.startLocation();


        //初始化GeocodeSearch
        mGeocoderSearch = new GeocodeSearch(getApplicationContext());
        //设置搜索地图监听
        mGeocoderSearch.setOnGeocodeSearchListener(listener);
        // The convention dialog appears on every launch until the user picks "not show" once.
        if (!PreferenceUtil.getValueB("SP_CLOSE_CONVENTION", false, getBaseContext())) {
            showConventionDialog();
        }
        // For flags other than 3, Startaddress is null, which TextView shows as empty text;
        // initLatLng then sees the empty start and fills it from the location fix.
        mTvStart.setText(Startaddress);
    }

    /**
     * "Not show" dismisses and stores the flag that onCreate checks; "known" only dismisses, so
     * the dialog returns next time.
     */
    private void showConventionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view;
        view = View.inflate(this, R.layout.layout_convention, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.tv_not_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PreferenceUtil.setEditB("SP_CLOSE_CONVENTION", true, getBaseContext());
            }
        });
        view.findViewById(R.id.tv_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The first call creates the marker; later calls move it and animate the camera to three
     * levels below the map's maximum zoom.
     */
    private void changeMarkerPosition(LatLng latLng) {
        if (mMarker == null) {
            addMarker(latLng);
        } else {
            mMarker.setPosition(latLng);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, aMap.getMaxZoomLevel() - 3));
        }
    }

    private void addMarker(LatLng latLng) {
        // The camera jumps without animation to the point and then to three levels below the
        // maximum zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 3));
        // clear removes everything drawn on the map, so only the new marker remains.
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_release_origin)))
                .title("")
                .draggable(true);
        mMarker = aMap.addMarker(markerOption);
        mMarker.showInfoWindow();
        // tv_location_title is assigned when the map builds the info window shown above.
        tv_location_title.setText(mTvStart.getText().toString());
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_start, R.id.tv_end, R.id.tv_publish})
    public void viewClick(View view) {
        // The icons are reloaded on every click. setCompoundDrawables draws using each drawable's
        // bounds, so the bounds must be set first.
        nav_up = context.getResources().getDrawable(
                R.mipmap.icon_c_choise_on);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        nav_up2 = context.getResources().getDrawable(
                R.mipmap.icon_c_choise);
        nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(), nav_up2.getMinimumHeight());
        // Only the four ids in @OnClick come from the binder; the other cases match views that
        // register this activity as their click listener.
        switch (view.getId()) {
            case R.id.tv_start:
                toSelectAddressActivity(1);
                break;
            case R.id.tv_end:
                toSelectAddressActivity(2);

                break;
            case R.id.tv_publish:
                Commit();

                break;
            // The three punctuality options act as one choice: the selected one gets the "on"
            // icon, the other two the plain icon, and punctuality records 0, 1 or 2.
            case R.id.leave_message_punctuality:
                mPunctual.setCompoundDrawables(nav_up, null, null,null);
                mMoment.setCompoundDrawables(nav_up2, null, null,null);
                mFrontandback.setCompoundDrawables(nav_up2, null, null, null);
                punctuality=0;
                break;
            case R.id.leave_message_moment:
                mPunctual.setCompoundDrawables(nav_up2, null, null, null);
                mMoment.setCompoundDrawables(nav_up, null, null, null);
                mFrontandback.setCompoundDrawables(nav_up2, null, null, null);
                punctuality=1;
                break;
        case R.id.leave_message_frontandback:
                mPunctual.setCompoundDrawables(nav_up2, null, null, null);
                mMoment.setCompoundDrawables(nav_up2, null, null, null);
                mFrontandback.setCompoundDrawables(nav_up, null, null, null);
                punctuality=2;
                break;
            case R.id.leave_message_commit:
                mGoodsTypeSelectWindow.dismiss();
                break;
            // Closing the seat window opens the date picker only while no picker exists yet, so
            // the first pass chains seat to time; later the time row opens it.
            case R.id.tv_seat_complete:
                mSeatSelectWindow.dismiss();
                if (mTimePickerWindow == null) {
                    showDatePicker();
                }
                break;
            case R.id.ll_seat_num:
                showSeatNumberWindow();
                break;
            case R.id.ll_time:
                showDatePicker();
                break;
        }
    }

    /**
     * A new view is inflated for each request and tv_location_title is re-pointed to it, so title
     * updates reach only the latest popup.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.layout_info_window_publish_sfc, null);
        tv_location_title = ((TextView) view.findViewById(R.id.tv_location_title));
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.layout_info_window_publish_sfc, null);
        tv_location_title = ((TextView) view.findViewById(R.id.tv_location_title));
        return view;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The tapped point becomes the start coordinates at once; the start name follows later,
        // when the reverse geocode reaches listener and calls changeStart.
        mStartLatLng = latLng;
        changeMarkerPosition(mStartLatLng);
        asynLocation(latLng);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
        // The location client is stopped along with the map.
        mLocationClient.stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
//在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Requires the seat and time row to be inflated and the message popup built, because it reads
     * mTvNumber, mTvTime and mLeaveMessage.
     */
    private void Commit() {
        String startaddress = mTvStart.getText().toString();
        String endaddress = mTvEnd.getText().toString();
        String numpel = mTvNumber.getText().toString();
        String time = mTvTime.getText().toString();
        try {
            Date startDate=dateFormat.parse(time);
           // Milliseconds become whole seconds: 1,700,000,000,500 ms gives 1,700,000,000.
           startDatee=startDate.getTime()/1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String remark = mLeaveMessage.getText().toString();
        JSONArray array = new JSONArray();
        for (int i = 0; i < selectedProvisions.size(); i++) {
            array.put(selectedProvisions.get(i));
        }
        // Validation runs after the parse, so a failed parse shows up in check as date 0 or as a
        // past time.
        if (!check(startaddress, endaddress, numpel, startDatee)) {
            return;
        }


        // A new presenter and callback are made on each publish; the callback decides what follows
        // from the server's reply.
        submitPresenter = new SubmitPresenter(this, new ISubmitView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getNormalToast(getBaseContext(), "发布失败！");
            }

            @Override
            public void onSubmitStart(@NonNull SubmitBean submitBean) {
                // On success a toast is shown, an "ISSUEORDER" broadcast is sent and the screen
                // closes.
                if (submitBean.getSucceed() == 1) {
                    ToastUtil.getNormalToast(getBaseContext(), "发布成功");
                    sendBroadcast(new Intent("ISSUEORDER"));
                    finish();
                } else if (submitBean.getError_desc().equals("授权过期")) {
                    ToastUtil.getNormalToast(getBaseContext(), "登陆过期，请重新登陆");
                    PreferenceUtil.setEditB("isLogin", false, getBaseContext());
                    PreferenceUtil.setEdit("uid", "", getBaseContext());
                    PreferenceUtil.setEdit("sid", "", getBaseContext());
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtil.getNormalToast(getBaseContext(), submitBean.getError_desc());
                }
            }


        });
        // Every value is sent as a string, and each point is sent longitude first, then latitude;
        // the departure time goes in seconds.
        submitPresenter.submitAsyncTask(numpel, mStartLatLng.longitude + "", mStartLatLng.latitude + "", startaddress, mEndLatLng.longitude + "", mEndLatLng.latitude + "", endaddress, startDatee + "", mPublishType + "", remark, array.toString(), punctuality + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is destroyed and both references are nulled, so the guard skips this block if
        // onDestroy runs again.
        if (mMapView != null) {
            //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理

            aMap = null;
            mMapView.onDestroy();
            mMapView = null;
        }

        if (null != mLocationClient) {

            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mGeocoderSearch = null;
    }

    /**
     * type becomes the request code: 1 for the start address, 2 for the end; onActivityResult
     * tells them apart by it.
     */
    private void toSelectAddressActivity(int type) {
        if (TextUtils.isEmpty(mLocationCity)) {
            ToastUtil.getNormalToast(this, "正在定位起点位置，请稍后");
            return;
        }
        // The located city is also stored under "cityy" in the preferences before the address
        // picker opens.
        PreferenceUtil.setEdit("cityy", mLocationCity, this);
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("city", mLocationCity);
        intent.putExtra("type", "sfc");
        startActivityForResult(intent, type);
    }

    /**
     * Built on the first call and reused; each call only shows it again.
     */
    private void showSeatNumberWindow() {
        if (mSeatSelectWindow == null) {
            mSeatSelectWindow = new CustomPopupWindow(this)
                    .setPopLayoutId(R.layout.layout_seat_select)
                    .create();
            View view = mSeatSelectWindow.getContentView();
            RadioGroup rgSeat = ((RadioGroup) view.findViewById(R.id.rg_seat));
            rgSeat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Each radio button writes its seat count, 1 to 4, into mTvNumber.
                    if (i == R.id.rb_seat1) {
                        mTvNumber.setText("1");
                    } else if (i == R.id.rb_seat2) {
                        mTvNumber.setText("2");
                    } else if (i == R.id.rb_seat3) {
                        mTvNumber.setText("3");
                    } else if (i == R.id.rb_seat4) {
                        mTvNumber.setText("4");
                    }
                }
            });
            // Checking the first button fires the listener above, so mTvNumber reads "1" as soon
            // as the window is built.
            rgSeat.check(R.id.rb_seat1);
            view.findViewById(R.id.tv_seat_complete).setOnClickListener(this);
        }
        mSeatSelectWindow.show();
    }


    /**
     * Created on the first call, with date and time fields; the listener set here is kept for
     * every later show.
     */
    private void showDatePicker() {
        if (mTimePickerWindow == null) {
            mTimePickerWindow = new TimePickerView(this, TimePickerView.Type.ALL);

            mTimePickerWindow.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {


                @Override
                public void onTimeSelect(Date date) {
                    // Commit parses this text with dateFormat, so the text Date_Change_Util
                    // produces must fit "yyyy-MM-dd HH:mm" for the time to count.
                    mTvTime.setText(Date_Change_Util.formatDate(date));

                    // Each time selection opens the message popup and reveals the publish button.
                    showGoodsTypeWindow(true);
                    mTvPublish.setVisibility(View.VISIBLE);
                }
            });
        }
        mTimePickerWindow.show();
    }

    /**
     * Builds the popup on the first call only, and shows it only when show is true.
     */
    private void showGoodsTypeWindow(boolean show) {
        if (mGoodsTypeSelectWindow == null) {
            mGoodsTypeSelectWindow = new CustomPopupWindow(this)
                    .setPopLayoutId(R.layout.layout_leave_message)
                    .create();
            mLeaveMessage = ((EditText) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.leave_message_etmessage));
            final TextView mMessagenum = ((TextView) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.leave_message_messagenum));
            mLeaveMessage.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Caps the message at 20 characters. Pasting 25 cuts the text to its first 20, and
                // that setText calls this method again with length 20, so the counter reads
                // "20/20".
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    temp = s;
                    int number = temp.length();
                    //最多可以输入20个字符
                    if (number <= 20) {
                        mMessagenum.setText(number + "/20");
                    } else {
                        mLeaveMessage.setText(temp.subSequence(0, 20));
                        ToastUtil.getNormalToast(getBaseContext(), "最多只能输入20个字符！");

                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mGoodsTypeSelectWindow.getContentView().findViewById(R.id.leave_message_commit).setOnClickListener(this);
            mPunctual = ((TextView) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.leave_message_punctuality));
            mPunctual.setOnClickListener(this);

             mMoment = ((TextView) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.leave_message_moment));
            mMoment.setOnClickListener(this);

             mFrontandback = ((TextView) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.leave_message_frontandback));
            mFrontandback.setOnClickListener(this);
            CheckBox mProvideOne = ((CheckBox) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.cb_provide_one));
            CheckBox mProvideTwo = ((CheckBox) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.cb_provide_two));
            CheckBox mProvideThree = ((CheckBox) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.cb_provide_three));
            CheckBox mProvideFour = ((CheckBox) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.cb_provide_four));
            CheckBox mProvideFive = ((CheckBox) mGoodsTypeSelectWindow.getContentView().findViewById(R.id.cb_provide_five));
            // Checking a box appends its label to selectedProvisions; unchecking removes the entry
            // with the same label. The four listeners after this one follow the same pattern.
            mProvideOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedProvisions.add(mProvideOne.getText().toString());
                    } else {
                        for (int i = 0; i < selectedProvisions.size(); i++) {
                            if (mProvideOne.getText().toString().equals(selectedProvisions.get(i))) {
                                selectedProvisions.remove(mProvideOne.getText().toString());

                            }
                        }

                    }
                }
            });

            mProvideTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedProvisions.add(mProvideTwo.getText().toString());
                    } else {
                        for (int i = 0; i < selectedProvisions.size(); i++) {
                            if (mProvideTwo.getText().toString().equals(selectedProvisions.get(i))) {
                                selectedProvisions.remove(mProvideTwo.getText().toString());
                            }
                        }

                    }
                }
            });
            mProvideThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedProvisions.add(mProvideThree.getText().toString());
                    } else {
                        for (int i = 0; i < selectedProvisions.size(); i++) {
                            if (mProvideThree.getText().toString().equals(selectedProvisions.get(i))) {
                                selectedProvisions.remove(mProvideThree.getText().toString());
                            }
                        }

                    }
                }
            });
            mProvideFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedProvisions.add(mProvideFour.getText().toString());
                    } else {
                        for (int i = 0; i < selectedProvisions.size(); i++) {
                            if (mProvideFour.getText().toString().equals(selectedProvisions.get(i))) {
                                selectedProvisions.remove(mProvideFour.getText().toString());
                            }
                        }

                    }
                }
            });
            mProvideFive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedProvisions.add(mProvideFive.getText().toString());
                    } else {
                        for (int i = 0; i < selectedProvisions.size(); i++) {
                            if (mProvideFive.getText().toString().equals(selectedProvisions.get(i))) {
                                selectedProvisions.remove(mProvideFive.getText().toString());
                            }
                        }

                    }
                }
            });
        }
        // With show false the popup is only built, so its fields exist for Commit.
        if (show) {
            mGoodsTypeSelectWindow.show();
        }


    }

    /**
     * A location fix sets the city, and becomes the start point only while none is chosen or
     * prefilled; the marker goes to the start.
     */
    public void initLatLng(LatLng latlng, String city, String poiName) {
        mLatLng = latlng;
        mLocationCity = city;
        if (TextUtils.isEmpty(mTvStart.getText())) {
            mStartLatLng = mLatLng;
            mTvStart.setText(poiName);
        }
        // The marker moves to the start point even when a start was already chosen, so a location
        // fix never pulls the marker away from the chosen start.
        changeMarkerPosition(mStartLatLng);
    }

    /**
     * Called from the reverse-geocode result; it updates both the start text and the marker
     * popup's title, which exists once the marker has been shown.
     */
    public void changeStart(String poiName) {
        mTvStart.setText(poiName);
        tv_location_title.setText(poiName);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a valid fix; the coordinates are stored as text under "lat"
            // and "lon" before the start is set.
            if (aMapLocation.getErrorCode() == 0) {
                PreferenceUtil.setEdit("lat", aMapLocation.getLatitude()+"", getBaseContext());
                PreferenceUtil.setEdit("lon", aMapLocation.getLongitude()+"", getBaseContext());
                initLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), aMapLocation.getCity(), aMapLocation.getPoiName());

            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    private void initLocationOption() {
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // Asks for a single fix per startLocation call, so onLocationChanged runs once after
        // onCreate starts the client.
        mLocationOption.setOnceLocation(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
    }


    public void asynLocation(LatLng mStartLatLng) {

        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude);





        // Searches within 200 metres of the point in the map's own coordinate system; the answer
        // arrives asynchronously in listener.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocoderSearch.getFromLocationAsyn(query);

    }

    /**
     * Checks run in order and the first failure shows its message and returns false. The time test
     * compares whole seconds: with the clock at second 1000, a date of 1000 is rejected and 1001
     * passes.
     */
    public  boolean check(String startAddress, String endAddress, String numberString, long date) {

        if (TextUtils.isEmpty(startAddress)) {
            ToastUtil.getNormalToast(getBaseContext(), "请选择起点位置");
            return false;
        }
        if (TextUtils.isEmpty(endAddress)) {
            ToastUtil.getNormalToast(getBaseContext(), "请选择终点位置");
            return false;
        }
        if (TextUtils.isEmpty(numberString)) {
            ToastUtil.getNormalToast(getBaseContext(), "请输入乘车人数");
            return false;
        }
        if (date == 0) {
            ToastUtil.getNormalToast(getBaseContext(), "请选择出发时间");
            return false;
        }
        if ((System.currentTimeMillis() / 1000) >= date) {
            ToastUtil.getNormalToast(getBaseContext(), "出发时间不能早于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Only reverse-geocode results are handled. When the call fails, nothing is shown.
     */
    GeocodeSearch.OnGeocodeSearchListener listener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }

        /**
         * 逆地理编码回调
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // The first nearby POI's title becomes the start name; the start coordinates stay
                // at the tapped point rather than the POI's.
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null
                        && !result.getRegeocodeAddress().getPois().isEmpty()) {
                    //取第一个POI作为起点
                    PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
                    changeStart(poiItem.getTitle());
                } else {
                    ToastUtil.getNormalToast(getBaseContext(), "未搜索到结果");
                }
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 1 carries an address; any other code, such as the user backing out of
        // the picker, leaves the screen unchanged.
        if (resultCode == 1) {

            String address = data.getStringExtra("address");
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            if (requestCode == 1) {
                mTvStart.setText(address);
                mStartLatLng = new LatLng(lat, lon);
                // The picked start also moves the marker; the end point is not drawn on the map.
                changeMarkerPosition(mStartLatLng);
            } else if (requestCode == 2) {
                mTvEnd.setText(address);
                mEndLatLng = new LatLng(lat, lon);


                // mTvNumber stays null until the stub is inflated (here, or in onCreate for a
                // prefilled route), so the stub is inflated only once.
                if (mTvNumber == null) {
                    View vNumAndTime = mVsNumAndTime.inflate();
                    vNumAndTime.findViewById(R.id.ll_seat_num).setOnClickListener(this);
                    vNumAndTime.findViewById(R.id.ll_time).setOnClickListener(this);
                    mTvNumber = ((TextView) vNumAndTime.findViewById(R.id.tv_number));
                    mTvTime = ((TextView) vNumAndTime.findViewById(R.id.tv_time));
                    // The first end pick inflates the row and opens the seat window, which begins
                    // the chain seat, then time, then message.
                    showSeatNumberWindow();
                }
            }


        }


        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds a full-screen popup but does not show it here. Its commit button gathers the same
     * values as Commit and passes them as string extras to InsurancePaymentAty, tagged with "from"
     * = "insurance", then closes this screen.
     */
    private void addShop() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.insurance_pop, null);
        TextView insurance_commit = ((TextView) mMenuView.findViewById(R.id.insurance_commit));

        insurance_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startaddress = mTvStart.getText().toString();
                String endaddress = mTvEnd.getText().toString();
                String numpel = mTvNumber.getText().toString();
                String time = mTvTime.getText().toString();
                try {
                    Date startDate=dateFormat.parse(time);
                    startDatee=startDate.getTime()/1000;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String remark = mLeaveMessage.getText().toString();
                JSONArray array = new JSONArray();
                for (int i = 0; i < selectedProvisions.size(); i++) {
                    array.put(selectedProvisions.get(i));
                }
                check(startaddress, endaddress, numpel, startDatee);
                Intent intent=new Intent(SfcPublishActivity.this,InsurancePaymentAty.class);
                intent.putExtra("startaddress", startaddress);
                intent.putExtra("endaddress", endaddress);
                intent.putExtra("numpel", numpel);
                intent.putExtra("startDatee",startDatee+"");
                intent.putExtra("remark", remark);
                intent.putExtra("array", array.toString());
                intent.putExtra("punctuality", punctuality+"");
                intent.putExtra("mStartlat",mStartLatLng.latitude+"");
                intent.putExtra("mStartlon", mStartLatLng.longitude+"");
                intent.putExtra("mEndlat", mEndLatLng.latitude+"");
                intent.putExtra("mEndlon", mEndLatLng.longitude+"");
                intent.putExtra("mPublishType", mPublishType+"");
                intent.putExtra("from","insurance");
                startActivity(intent);
                finish();

            }
        });

        // 创建PopupWindow
        popupWindow = new PopupWindow();
        // 设置要显示的视图
        popupWindow.setContentView(mMenuView);
        // 设置窗口的大小
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.view_anim);

        // 设置PopupWindow的背景颜色
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(cd);
        // 设置是否能触摸空白区域关闭窗口
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }
}
