/*
 * Collects a same-city ride offer (start, destination, departure time, seats), shows a price
 * estimate and submits the offer. A single location fix fills City, the start text and the start
 * marker. The start and end can also come from the search pages, and the start from a map tap that
 * is reverse-geocoded. Each place is geocoded asynchronously, and the shared field code tells
 * onGeocodeSearched which step a result belongs to. Picks run 1 or 2, then 5 and 6 for a price;
 * submit runs 4 then 3. A chain started before the previous one returns changes how pending
 * results are handled.
 */
package net.galtenex.kkkc.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.model.entity.GetpriceBean;
import net.galtenex.kkkc.model.entity.SubmitBean;
import net.galtenex.kkkc.presenter.implement.GetpricePresenter;
import net.galtenex.kkkc.presenter.implement.SubmitPresenter;
import net.galtenex.kkkc.presenter.view.IGetpriceView;
import net.galtenex.kkkc.presenter.view.ISubmitView;
import net.galtenex.kkkc.util.AMapUtil;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.StringUtils;
import net.galtenex.kkkc.util.ToastUtil;

/**
 * 跳转最开始的一个页面，进入后自动定位到该处并且出现该地址
 * LocationSource---定位
 * OnGeocodeSearchListener---逆地址编码更加精确的地址信息
 */

public class introduced_SameCity_Line extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, AMap.InfoWindowAdapter, ISubmitView,IGetpriceView, LocationSource, AMap.OnMapClickListener {
    /**
     * Start place text. Submit treats its placeholder as unset, and its current text is what gets
     * geocoded for the origin.
     */
    @Bind(R.id.kuai_pop_start)
    TextView kuai_pop_start_;//开始点
    /**
     * Destination text. Its placeholder also blocks submit, and its text is geocoded for the
     * destination.
     */
    @Bind(R.id.kuai_pop_end)
    TextView kuai_pop_end_;//结束点
    /**
     * Shows the picked departure as yyyy-MM-dd HH:mm. Submit rejects the placeholder and converts
     * the text through Date_Change_Util.
     */
    @Bind(R.id.time2)
    TextView time2_;//时间
    @Bind(R.id.submit)
    TextView submit_;//提交
    /**
     * Seat count typed by the user. Submit requires it to be non-empty and sends the text
     * unchanged as seat_num.
     */
    @Bind(R.id.people_Number)
    TextView people_number_;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    /**
     * Step selector read by onGeocodeSearched: 1 start picked, 2 destination picked, 5 and 6
     * origin then destination for a price, 4 and 3 destination then origin for submit. It is never
     * reset, so after a failed lookup it keeps its last value.
     */
    private int code;
    private GeocodeSearch geocoderSearch;
    private MapView mapView;
    /**
     * Point of the last map tap. onMapClick replaces this starting value before reverse geocoding,
     * and onRegeocodeSearched centres the camera on it.
     */
    private LatLonPoint latLonPoint = new LatLonPoint(39.90865, 116.39751);
    private AMap aMap;
    private String addressName;
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * City from the latest successful fix, and null until one succeeds. It is passed to both
     * search pages and scopes every geocode query.
     */
    private String City;
    /**
     * Coordinates of the latest fix, used only to centre the camera and place the marker there.
     */
    private double lat;
    private double lon;
    /**
     * Created in onCreate like marker2, so a picked start can move it before any fix; each
     * successful location fix points it at a new marker.
     */
    private Marker marker1;//自己定位标注点
    private Marker marker2;

    /**
     * Geocoded coordinates kept as strings. The price chain (5 and 6) or the submit chain (4 and
     * 3) fills them, and they go unchanged to the presenters.
     */
    private String origin_lat;
    private String origin_lon;
    private String destination_lat;
    private String destination_lon;
    /**
     * Place names copied from the text fields at the moment their coordinates arrive.
     */
    private String origin_building;
    private String destination_building;
    private String seat_num;
    /**
     * Departure time as the Date_Change_Util result divided by 1000, kept as text for the submit
     * request.
     */
    private String startTime;
    private String uid;
    private String sid;
    private String did;
    /**
     * 2: same-city trip (did "1"), passed to search_End and keeping geocoding in City. The
     * cross-city form introduced_DifferentCity_Line sets 1 (did "2", geocoding in all cities).
     */
    protected int isSame = 2;
    /**
     * Presenters are created anew for each request, with this activity as both context and result
     * view.
     */
    private SubmitPresenter submitPresenter;
    @Bind(R.id.money)
    TextView money;
    private GetpricePresenter getpricepresenter;

    /**
     * Location client and its options. setUpMap configures and starts the client; onStop and
     * onDestroy stop it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Listener handed over by the map in activate and dropped in deactivate.
     */
    private OnLocationChangedListener mListener = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduced__same_city__line);
        Log.i("33","1");
        // Binding must come before the listener calls below, because the bound fields are null
        // until then.
        ButterKnife.bind(this);
        // One geocoder serves both forward and reverse lookups, and both kinds of result return to
        // this activity's callbacks.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        time2_.setOnClickListener(this);
        kuai_pop_start_.setOnClickListener(this);
        kuai_pop_end_.setOnClickListener(this);
        submit_.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        progDialog = new ProgressDialog(this);
        mapView = (MapView) findViewById(R.id.bmapView);
        // The map view receives the saved state before its map is fetched below.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mapView.getMap();
            // The destination and start markers are created up front with no position, so later
            // geocode results only move them.
            marker2 = (aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_place))));
            marker1 = (aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.myposition))));
            // 设置显示定位按钮并可点击
            UiSettings settings = aMap.getUiSettings();
            aMap.setLocationSource(this);// 设置定位监听
            // 是否显示定位按钮
            settings.setMyLocationButtonEnabled(true);
            // 是否可触发定位并显示定位层
            aMap.setMyLocationEnabled(true);
        }
        mapView.onCreate(savedInstanceState);
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // Must run after mLocationClient is created, since setUpMap sets its options and starts
        // it.
        init();
    }
    /**
     * Fetches the map only if onCreate did not, then wires the map callbacks and starts location.
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();
    }

    /**
     * Registers this activity for info windows and map taps, then requests one high-accuracy fix
     * that includes address data and refuses mock locations.
     */
    private void setUpMap() {
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //获取一次定位结果：该方法默认为false。
        mLocationOption.setOnceLocation(true);
        //设置WIFI主用主动刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(10000);
        // The options are applied before startLocation so this request uses them.
        mLocationClient.setLocationOption(mLocationOption);
        // 开始定位
        mLocationClient.startLocation();

    }

    /**
     * Left empty; views are bound in onCreate and clicks are handled in onClick.
     */
    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
    /**
     * Forwards the activity lifecycle to the map view so the map pauses and resumes with the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }
    /**
     * Stops the location client. Only setUpMap, called from onCreate, starts it, so coming back to
     * the page requests no new fix.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mLocationClient.stopLocation();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is stopped before it is destroyed and is not used after this.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    /**
     * On error code 0, stores lat, lon and City, puts the POI name into the start field, zooms to
     * level 19 on the spot and adds a titled marker there. Any other code is only logged, leaving
     * City and the start field as they were. A null result is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                Log.i("33","2");
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();
                Log.v("pcw" ,"lat : " + lat + " lon : " + lon + amapLocation.getPoiName());
                //设置当前地图显示为当前位置
                City = amapLocation.getCity();
                // The start field gets the POI name rather than the full address, and submit later
                // geocodes this text within City.
                kuai_pop_start_.setText(amapLocation.getPoiName());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lon),19f));
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(lat,lon));
                markerOptions.title("我在这里上车").visible(true);
                BitmapDescriptor bitmapDescriptor =
                        BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.myposition));
                markerOptions.icon(bitmapDescriptor);
                marker1 = aMap.addMarker(markerOptions);

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
    /**
     * Keeps the listener the map passes when its location layer turns on. Fixes come from
     * mLocationClient, which setUpMap starts.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
    }
    /**
     * Dispatches clicks: back closes the page, the two place fields open search pages, the time
     * field opens date and time pickers, and submit validates the form and starts the submit
     * chain.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent mIntent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.kuai_pop_start:
                mIntent = new Intent();
                // Request code 1 routes the picked address to the start branch of
                // onActivityResult, and the page searches within City.
                mIntent.setClass(introduced_SameCity_Line.this,search_Start.class);
                mIntent.putExtra("city",City);
                startActivityForResult(mIntent,1);
                break;
            case R.id.kuai_pop_end:
                mIntent = new Intent();
                // Request code 2 routes to the destination branch. isSame tells the search page
                // whether to stay within City.
                mIntent.setClass(introduced_SameCity_Line.this,search_End.class);
                mIntent.putExtra("isSame",isSame);
                mIntent.putExtra("city",City);
                startActivityForResult(mIntent,2);
                break;
            case R.id.time2:
                // Both dialogs open at the current date and time. The date is held until a time is
                // chosen, and the field changes only then, in 24-hour form.
                final Calendar calendar = Calendar.getInstance();
                //创建日期对话框控件并显示
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                        final int mYear = year;
                        final int mMonth = monthOfYear;
                        final int mDay = dayOfMonth;
                        //创建时间对话框控件并显示
                        new TimePickerDialog(introduced_SameCity_Line.this, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hour, int minute) {
                                String year = mYear + "";
                                // monthOfYear is zero-based, so 1 is added. For example,
                                // monthOfYear 2, dayOfMonth 5, hour 9 and minute 7 give "-03-05
                                // 09:07" after the year.
                                String month = (mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1) + "";
                                String day = mDay < 10 ? "0" + mDay : mDay + "";
                                String hour1 = hour < 10 ? "0" + hour : hour + "";
                                String minute1 = minute < 10 ? "0" + minute : minute + "";
                                time2_.setText(year + "-" + month + "-" + day + " " + hour1 + ":" + minute1);
                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
                break;
            case R.id.submit:
                uid = PreferenceUtil.getValue("uid", this);
                sid = PreferenceUtil.getValue("sid", this);
                // Checks run in this order: start, destination, seat count, time. The first
                // failure shows its toast and ends the submit. The place and time fields are
                // compared with their placeholder text.
                if (kuai_pop_start_.getText().toString().equals("现在在哪儿")) {
                    ToastUtil.getToast(this, R.string.origin_not_empty);
                } else if (kuai_pop_end_.getText().toString().equals("到哪里去")) {
                    ToastUtil.getToast(this, R.string.destination_not_empty);
                } else if (StringUtils.isEmpty(people_number_.getText().toString())) {
                    ToastUtil.getToast(this, R.string.seat_num_not_empty);
                } else {
                    seat_num = people_number_.getText().toString();
                    if (time2_.getText().toString().equals("时间")) {
                        ToastUtil.getToast(this, R.string.time_not_empty);
                    } else {
                        // The picked text in yyyy-MM-dd HH:mm is turned into a number by
                        // Date_Change_Util, divided by 1000 and stored as text.
                        startTime = Date_Change_Util.getStringToDate(time2_.getText().toString()) / 1000 + "";
                        // isSame 2 gives did "1"; any other value gives "2".
                        did = isSame == 2 ? "1" : "2";

                        // Submit geocodes the destination first. The code 4 callback stores it and
                        // then looks up the start under code 3, which sends the offer.
                        code = 4;
                        getLatlon(kuai_pop_end_.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK carries an address, so a cancelled picker leaves both fields unchanged.
        if (resultCode == RESULT_OK) {
            // Both extras are read for either request, but only the one matching requestCode is
            // used, so the other may be null.
            String change01 = data.getStringExtra("start_Address");
            String change02 = data.getStringExtra("end_Address");

            switch (requestCode) {
                case 1:
                    kuai_pop_start_.setText(change01);
                    code = 1;
                    getLatlon(change01);
                    break;
                case 2:
                    kuai_pop_end_.setText(change02);
                    code = 2;
                    getLatlon(change02);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 响应地理编码
     */
    public void getLatlon(final String name) {
        // The query is scoped to City from the last location fix, so typed or picked addresses are
        // resolved within that city; the cross-city form (isSame not 2) searches all cities.
        GeocodeQuery query = new GeocodeQuery(name, isSame == 2 ? City : null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        // The result arrives in onGeocodeSearched, which acts on whatever code holds when the
        // result comes back.
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 逆向地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Closes the progress dialog that getAddress showed, whatever the outcome.
        dismissDialog();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Success needs a formatted address and at least one nearby POI. The first POI title
            // becomes the start text, but the formatted address is what gets geocoded under code
            // 1.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null
                    && !result.getRegeocodeAddress().getPois().isEmpty()) {
                addressName = result.getRegeocodeAddress().getPois().get(0).getTitle();
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                kuai_pop_start_.setText(result.getRegeocodeAddress().getPois().get(0).getTitle());
                code = 1;
                getLatlon(result.getRegeocodeAddress().getFormatAddress());
            } else {
                ToastUtil.show(introduced_SameCity_Line.this, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(introduced_SameCity_Line.this, rCode);
        }
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first match is used. A failure code or an empty list shows a toast and ends the
        // chain.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        AMapUtil.convertToLatLng(address.getLatLonPoint()), 15));
                // A new start moves the start marker. If neither field shows its placeholder,
                // steps 5 and 6 look up both places again for a price; otherwise the price reads
                // 0.
                if(code==1){
                    marker1.setPosition(AMapUtil.convertToLatLng(address.getLatLonPoint()));
                    //判断是否为空
                    if((kuai_pop_end_.getText().equals("到哪里去"))|(kuai_pop_start_.getText().equals("现在在哪儿"))){
                        money.setText("0");
                    }else{
                        String start=kuai_pop_start_.getText().toString();
                        code=5;
                        getLatlon(start);
                    }
                }else if(code==2){
                    // Same as the start branch, but moves the destination marker.
                    marker2.setPosition(AMapUtil.convertToLatLng(address.getLatLonPoint()));
                    if((kuai_pop_end_.getText().equals("到哪里去"))|(kuai_pop_start_.getText().equals("现在在哪儿"))){
                        money.setText("0");
                    }else{
                        String start=kuai_pop_start_.getText().toString();
                        code=5;
                        getLatlon(start);
                    }
                }else if(code==3){
                    // Final submit step. It pairs the origin with the stored destination, and the
                    // answer arrives in onSubmitStart.
                    origin_lon=String.valueOf(address.getLatLonPoint().getLongitude());
                    origin_lat=String.valueOf(address.getLatLonPoint().getLatitude());
                    origin_building=kuai_pop_start_.getText().toString();
                    submitPresenter = new SubmitPresenter(this, this);
                    // The destination coordinates used here were stored by the code 4 step just
                    // before.
                    // remark, thing and punctuality go as SfcPublishActivity sends them when left unset.
                    submitPresenter.submitAsyncTask(seat_num, origin_lon, origin_lat, origin_building, destination_lon, destination_lat, destination_building, startTime, did, "", "[]", "0");
                }else if(code==4){
                    // The origin is then looked up again from the start text, so the coordinates
                    // sent match what the field shows at submit.
                    destination_lon=String.valueOf(address.getLatLonPoint().getLongitude());
                    destination_lat=String.valueOf(address.getLatLonPoint().getLatitude());
                    destination_building=kuai_pop_end_.getText().toString();
                    code=3;
                    getLatlon(kuai_pop_start_.getText().toString());
                }else if(code==5){
                    // First half of the price lookup: the origin is stored, then the destination
                    // is looked up under code 6.
                    origin_lon=String.valueOf(address.getLatLonPoint().getLongitude());
                    origin_lat=String.valueOf(address.getLatLonPoint().getLatitude());
                    origin_building=kuai_pop_start_.getText().toString();
                    code=6;
                    getLatlon(kuai_pop_end_.getText().toString());
                }else if(code==6){
                    // End of the price lookup; the result comes back in onGetpriceStart. The
                    // origin and destination fields now hold these values until a submit refreshes
                    // them.
                    destination_lon=String.valueOf(address.getLatLonPoint().getLongitude());
                    destination_lat=String.valueOf(address.getLatLonPoint().getLatitude());
                    destination_building=kuai_pop_end_.getText().toString();
                    getpricepresenter = new GetpricePresenter(this, this);
                    getpricepresenter.getpriceAsyncTask(origin_lon, origin_lat, destination_lon, destination_lat);
                }
            } else {
                ToastUtil.show(introduced_SameCity_Line.this, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(introduced_SameCity_Line.this, rCode);
        }
    }
    /**
     * Returning null lets the map draw its default frame around the view from getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
    /**
     * Only the start and end markers get the custom layout; for any other marker this returns
     * null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = null;
        if (marker == marker1 || marker == marker2) {
            infoContent = getLayoutInflater().inflate(
                    R.layout.custom_info_contents, null);
            render(marker, infoContent);
        }
        return infoContent;
    }
    /**
     * 自定义view并且绑定数据方法
     * @param marker  点击的Marker对象
     * @param view　　 显示view
     */
    public void render(Marker marker, View view) {
        if (marker == marker1) {
            ((ImageView) view.findViewById(R.id.badge)).setImageResource(R.mipmap.myposition);
        } else if (marker == marker2) {
            ((ImageView) view.findViewById(R.id.badge)).setImageResource(R.mipmap.icon_place);
        }
        String title = marker.getTitle();

        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            SpannableString titleText = new SpannableString(title);
            titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
            titleUi.setTextSize(15);
            titleUi.setText(titleText);

        } else {
            titleUi.setText("");
        }
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));

        if (snippet != null) {
            SpannableString snippetText = new SpannableString(snippet);
            snippetText.setSpan(new ForegroundColorSpan(Color.GREEN), 0, snippetText.length(), 0);

            snippetUi.setTextSize(20);
            snippetUi.setText(snippetText);
        } else {
            snippetUi.setText("");
        }
    }
    /**
     * A failed network request only shows a toast; the fields and code stay as they were.
     */
    @Override
    public void onAccessTokenError(Throwable throwable) {
        ToastUtil.getNormalToast(getBaseContext(), "网络请求失败！");
    }

    /**
     * When succeed is 1, the price is shown rounded by convert: 23.456 becomes 23.46. Otherwise
     * the server's error_desc is toasted and the old price stays.
     */
    @Override
    public void onGetpriceStart(@NonNull GetpriceBean call) {
        if (call.getSucceed() == 1) {
            money.setText(String.valueOf(convert(call.getPrice().doubleValue())));
        } else {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }
    /**
     * On success, shows a toast and returns home; on failure, shows the server's error_desc and
     * keeps the form.
     */
    @Override
    public void onSubmitStart(@NonNull SubmitBean call) {
        if (call.getSucceed() == 1) {
            ToastUtil.getNormalToast(getBaseContext(), "发布成功！");
            backToHome();
        } else {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    /**
     * CLEAR_TOP closes any activities above an existing SharingRideActivity in the task. The load
     * extra 2 is passed to that page.
     */
    protected void backToHome() {
        Intent intent = new Intent(introduced_SameCity_Line.this, SharingRideActivity.class);
        intent.putExtra("load", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //保留两位小数
    public static double convert(double value) {
        // Scales by 100, rounds half up to a long and scales back: 3.14159 becomes 314.159, then
        // 314, then 3.14.
        long rounded = Math.round(value * 100);
        return (double) rounded / 100;

    }
    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // Shows the spinner, then asks for the address within 200 metres of the point.
        // onRegeocodeSearched closes the spinner.
        showDialog();// 显示进度框
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }
    /**
     * 显示进度框
     */
    public void showDialog() {
        // The same dialog from onCreate is reused. The back key can dismiss it, but the lookup
        // still continues and its result still updates the start.
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        progDialog.setIndeterminate(false);// 设置进度条是否为不明确
        progDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
        progDialog.setMessage("正在获取地址");
        progDialog.show();

    }
    /**
     * 隐藏进度框
     */
    public void dismissDialog() {
        // progDialog is created in onCreate, so this check matters only for calls made before
        // that.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }
    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap replaces latLonPoint and reverse-geocodes it, and the result always becomes the
        // new start, never the destination.
        latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        getAddress(latLonPoint);

    }
    /**
     * 把日期格式化为字符串
     *
     * @param date 日期
     * @return yyyy-MM-dd HH:mm 格式的字符串
     */
    public static String getTime( Date date) {// yyyy-MM-dd HH:mm
        // Uses the device's default time zone, and produces the same pattern the time field shows
        // after picking.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

}
