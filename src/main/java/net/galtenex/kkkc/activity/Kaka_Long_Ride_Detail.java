/*
 * Shows one carpool ride in detail, with driver avatar, name, date, seat count, start and end
 * addresses, and a driving route drawn on a map. onCreate reads the ride id from the Intent and
 * asks GetdetailPresenter for the details; onGetdetailStart copies the response into fields, fills
 * the views, places start and end markers and starts an asynchronous drive route search whose
 * result onDriveRouteSearched draws. Tapping the request text builds a CustomDialog2 from those
 * same fields; results arriving in onActivityResult with request code 1 or 2 replace an address,
 * geocode it, and onGeocodeSearched writes the coordinates back into that dialog's builder. The
 * MapView is forwarded each lifecycle call so the map renders and releases its resources.
 */
package net.galtenex.kkkc.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.model.entity.GetdetailBean;
import net.galtenex.kkkc.model.entity.RequestRideBean;
import net.galtenex.kkkc.presenter.implement.GetdetailPresenter;
import net.galtenex.kkkc.presenter.view.IGetdetailView;
import net.galtenex.kkkc.presenter.view.IRequestrideView;
import net.galtenex.kkkc.util.ActivityUtils;
import net.galtenex.kkkc.util.AMapUtil;
import net.galtenex.kkkc.util.CircleImageView;
import net.galtenex.kkkc.util.CustomDialog2;
import net.galtenex.kkkc.util.Date_Change_Util;
import net.galtenex.kkkc.util.PreferenceUtil;
import net.galtenex.kkkc.util.ToastUtil;

public class Kaka_Long_Ride_Detail extends Activity implements AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        RouteSearch.OnRouteSearchListener, IGetdetailView, IRequestrideView, GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.request_tv)
    TextView request_tv;
    @Bind(R.id.circle_ImageView)
    CircleImageView circle_ImageView;
    @Bind(R.id.detailname)
    TextView detailname;
    @Bind(R.id.car_Number)
    TextView car_Number;
    @Bind(R.id.sharing_Ride_Activity_Date)
    TextView sharing_Ride_Activity_Date;
    @Bind(R.id.sharing_Ride_Activity_Number)
    TextView sharing_Ride_Activity_Number;
    @Bind(R.id.sharing_Ride_Activity_Address_Start)
    TextView sharing_Ride_Activity_Address_Start;
    @Bind(R.id.sharing_Ride_Activity_Address_End)
    TextView sharing_Ride_Activity_Address_End;
    @Bind(R.id.send_phone)
    LinearLayout send_phone;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.bottom_LL)
    LinearLayout bottom_LL;
    @Bind(R.id.ride_detail_RL)
    RelativeLayout ride_detail_RL;
    private Context mContext;
    private AMap aMap;
    private MapView mapView;
    /**
     * Both points are overwritten by onGetdetailStart before the only call to searchRouteResult in
     * this class.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(39.942295, 116.335891);//起点，39.942295,116.335891
    private LatLonPoint mEndPoint = new LatLonPoint(39.995576, 116.481288);//终点，39.995576,116.481288
    /**
     * searchRouteResult issues a query only when its routeType equals this value.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private ProgressDialog progDialog = null;
    private RouteSearch mRouteSearch;
    private GetdetailPresenter getdetailpresenter;
    /**
     * Ride id from the "id" extra; when it is null the details are never requested and only a
     * toast is shown.
     */
    String pincheid;
    /**
     * Created on each tap of request_tv; onActivityResult and onGeocodeSearched write into it, so
     * they rely on the dialog having been opened at least once.
     */
    private CustomDialog2.Builder builder;
    private GeocodeSearch geocoderSearch;
    /**
     * Records which end was last changed, 1 for start and 2 for end, because the geocode callback
     * does not say which address it answers.
     */
    private int mCode;
    private String date;
    private String start_address;
    private String end_address;
    /**
     * The four coordinate strings arrive as text from the detail response and are parsed with
     * Double.valueOf to build the map points.
     */
    private String start_lat;
    private String start_lon;
    private String end_lat;
    private String end_lon;
    private String thumb;
    private String name;
    private String car_card;
    private String phone;
    /**
     * Seats already taken, computed as max_num minus seat_num in onGetdetailStart.
     */
    private String person_number;

    /**
     * 图片缓存工具
     */
    protected ImageLoader publicImageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaka__long__ride__detail);
        ButterKnife.bind(this);
        mContext = this.getApplicationContext();
        mapView = (MapView) findViewById(R.id.route_map);
        mapView.onCreate(savedInstanceState);// 地图显示这句话时必须的，否则地图空白
        pincheid = getIntent().getStringExtra("id");//顺风车id
        // An absent "symbol" extra reads as 0, so bottom_LL is hidden only when the caller passes
        // exactly 5; "number" equal to 1 likewise hides ride_detail_RL.
        if (getIntent().getIntExtra("symbol", 0) == 5) {
            bottom_LL.setVisibility(View.GONE);
        }
        if (getIntent().getIntExtra("number", 0) == 1) {
            ride_detail_RL.setVisibility(View.GONE);
        }

        // Created here, before any tap, so getLatlon can run as soon as onActivityResult delivers
        // an address.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        if (pincheid != null) {
            getdetailpresenter = new GetdetailPresenter(this, this);
            // uid and sid come from stored preferences and go with the ride id; the answer returns
            // through onGetdetailStart, or through onAccessTokenError on failure.
            getdetailpresenter.getdetailAsyncTask(PreferenceUtil.getValue("uid", this), PreferenceUtil.getValue("sid", this), pincheid);
        } else
            Toast.makeText(this, "该拼车不存在", Toast.LENGTH_LONG).show();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        request_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the current field values; if details have not arrived yet, every one of
                // them except pincheid is still null.
                builder = new CustomDialog2.Builder(Kaka_Long_Ride_Detail.this, pincheid, start_lat, start_lon, start_address, end_lat, end_lon, end_address, date);

                builder.setPositiveButton("取消", null);

                builder.setNegativeButton("确定", null);

                builder.create().show();
            }
        });

        send_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials immediately rather than opening the dialer, which needs the
                // CALL_PHONE permission; before details load phone is null and the number becomes
                // "tel:null".
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    /**
     * 设置起点和终点的Marker标记
     */
    private void setfromandtoMarker() {
        // These markers go onto the map before the route search, and aMap.clear() in
        // onDriveRouteSearched removes them once a result comes back.
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.myposition)));
        aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(
                BitmapDescriptorFactory.fromResource(R.mipmap.icon_place)));
    }

    /**
     * Runs only after details arrive, since the views show the fields that onGetdetailStart just
     * set; aMap is fetched once and kept across calls.
     */
    private void init() {
        publicImageLoader.displayImage(thumb, circle_ImageView);
        detailname.setText(name);
        car_Number.setText(car_card);
        sharing_Ride_Activity_Date.setText(date);
        sharing_Ride_Activity_Number.setText(person_number + "人");
        sharing_Ride_Activity_Address_Start.setText(start_address);
        sharing_Ride_Activity_Address_End.setText(end_address);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();
        // mRouteSearch exists only after this line, so searchRouteResult must follow init, as it
        // does in onGetdetailStart.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Returning null from both info-window methods leaves the map to draw its default info
        // window.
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
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map apply its default marker-click handling instead of treating
        // the click as consumed.
        return false;
    }

    /**
     * 地图上的点击事件回调
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // The start check returns early; the end check only shows a toast and the search still
        // proceeds.
        if (mStartPoint == null) {
            ToastUtil.show(mContext, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.show(mContext, "终点未设置");
        }
        // The dialog is dismissed in onDriveRouteSearched, or in onDestroy.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // The mode is 0 from onGetdetailStart, and no waypoints, avoid areas or avoid roads
            // are given.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // One dialog is reused for every search; being cancelable, the back key hides it while the
        // search keeps running.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }


    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // A search that ends after the screen has gone touches neither its dialog nor its map.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        dissmissProgressDialog();
        // Runs on every outcome, so the earlier markers disappear even when the search fails.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                // Only the first returned path is drawn; other paths in the result are ignored.
                DrivePath drivePath = result.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath, result.getStartPos(), result.getTargetPos());
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.addToMap();
                // Moves the camera so the whole route fits on screen.
                drivingRouteOverlay.zoomToSpan();
            }
        } else {
            // Any non-success code is handed to ToastUtil.showerror, and the map stays cleared.
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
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
        // The dialog is dismissed before the activity is torn down so its window is not left
        // attached to a finished activity.
        dissmissProgressDialog();
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onAccessTokenError(Throwable throwable) {
        // Every error from the detail request gets the same generic message.
        ToastUtil.getNormalToast(getBaseContext(), "获取详情失败，请重新获取");
    }

    @Override
    public void onRequestrideStart(@NonNull RequestRideBean call) {
        // Only succeed equal to 1 counts as success; any other value shows the server's
        // error_desc.
        if (call.getSucceed() == 1) {
            ToastUtil.getNormalToast(getBaseContext(), "请求同行成功！");
        } else {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    @Override
    public void onGetdetailStart(@NonNull GetdetailBean call) {
        if (call.getSucceed() == 1) {
            // The getter chain assumes every nested object is present whenever succeed is 1.
            thumb = call.getPinche_detail().getPinche().getEmployer_info().getAvatar().getThumb();
            name = call.getPinche_detail().getPinche().getEmployer_info().getNickname();
            // The car_Number view is filled with the driver's comment count turned into text.
            car_card = call.getPinche_detail().getPinche().getEmployer_info().getComment_count() + "";
            phone = call.getPinche_detail().getPinche().getEmployer_info().getMobile_phone();
            date = Date_Change_Util.getDateToString(call.getPinche_detail().getPinche().getStart_time());
            // With max_num 4 and seat_num 1 this stores "3", which init shows as "3人".
            person_number = call.getPinche_detail().getPinche().getMax_num() - call.getPinche_detail().getPinche().getSeat_num() + "";
            start_address = call.getPinche_detail().getPinche().getOrigin().getOrigin_building();
            end_address = call.getPinche_detail().getPinche().getDestination().getDestination_building();
            start_lat = call.getPinche_detail().getPinche().getOrigin().getOrigin_lat();
            start_lon = call.getPinche_detail().getPinche().getOrigin().getOrigin_lon();
            end_lat = call.getPinche_detail().getPinche().getDestination().getDestination_lat();
            end_lon = call.getPinche_detail().getPinche().getDestination().getDestination_lon();
            // Double.valueOf throws on a null or non-numeric coordinate string, which would stop
            // init and the route search from running.
            mStartPoint = new LatLonPoint(Double.valueOf(start_lat), Double.valueOf(start_lon));
            mEndPoint = new LatLonPoint(Double.valueOf(end_lat), Double.valueOf(end_lon));
            // init must come first because it creates aMap and mRouteSearch, which the marker and
            // route steps use.
            init();
            setfromandtoMarker();
            searchRouteResult(ROUTE_TYPE_DRIVE, 0);

        } else {
            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored; both extras are read, but each case uses
        // only its own.
        if (resultCode == RESULT_OK) {
            String change01;
            String change02;
            change01 = data.getStringExtra("start_Address");
            change02 = data.getStringExtra("end_Address");
            switch (requestCode) {
                // Request code 1 replaces the start address, 2 the end; mCode is set before the
                // asynchronous geocode so its callback knows which end to update.
                case 1:
                    mCode = 1;
                    builder.setStartAddress(change01);
                    start_address = change01;
                    getLatlon(change01);
                    break;
                case 2:
                    mCode = 2;
                    builder.setEndAddress(change02);
                    end_address = change02;
                    getLatlon(change02);
                    break;
            }

        }
    }

    public void getLatlon(final String name) {
        // The lookup is limited to one fixed city, so an address outside it may return no result.
        GeocodeQuery query = new GeocodeQuery(name, "深圳");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 逆向地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                // The first geocode match supplies the coordinates, which go to the builder
                // together with the address stored in onActivityResult.
                if (mCode == 1) {
                    String origin_lon = String.valueOf(address.getLatLonPoint().getLongitude());//经度
                    String origin_lat = String.valueOf(address.getLatLonPoint().getLatitude());//纬度

                    builder.setStart_lon(origin_lon);
                    builder.setStart_lat(origin_lat);
                    builder.setStart_address(start_address);
                } else if (mCode == 2) {
                    String destination_lon = String.valueOf(address.getLatLonPoint().getLongitude());//经度
                    String destination_lat = String.valueOf(address.getLatLonPoint().getLatitude());//纬度

                    builder.setEnd_lon(destination_lon);
                    builder.setEnd_lat(destination_lat);
                    builder.setEnd_address(end_address);
                }
            } else {
                // A successful call with an empty list shows the no_result message and leaves the
                // builder unchanged.
                ToastUtil.show(this, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this, rCode);
        }
    }
}
