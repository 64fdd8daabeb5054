package net.galtenex.kkkc.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.galtenex.kkkc.util.PreferenceUtil;

import java.util.Set;

/**
 * The application: sets up the image loader and push at start, keeps the push alias, and takes
 * one location fix on request.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        JPushInterface.init(this);
    }

    /**
     * The push alias is the user id; "" clears it at log-out.
     */
    public void setJpushAlias(String alias) {
        JPushInterface.setAlias(this, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }
        });
    }

    /**
     * Asks once for the current location and stores it as the string preferences "lat" and "lon".
     */
    public void Location() {
        final AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0) {
                    PreferenceUtil.setEdit("lat", location.getLatitude() + "", getApplicationContext());
                    PreferenceUtil.setEdit("lon", location.getLongitude() + "", getApplicationContext());
                }
                client.onDestroy();
            }
        });
        client.startLocation();
    }
}
