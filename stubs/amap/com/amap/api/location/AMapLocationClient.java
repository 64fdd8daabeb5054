package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.List;

/**
 * Stand-in for the map vendor's location client (the device's positioning can't be had). Each
 * startLocation() reports one successful fix, later, on the main looper, unless stopLocation() or
 * onDestroy() comes first. The fix is taken from system properties, read at startLocation():
 * <ul>
 * <li>amap.location.lat and amap.location.lon: the position (both needed);</li>
 * <li>amap.location.city: the city reported; without a position, the fix is at that city's
 * central point (its first place in the place list).</li>
 * </ul>
 * With none of them set, the fix is at the first place of the place list (深圳市民中心). The
 * address fields come from the nearest place of the list.
 */
public class AMapLocationClient {
    private static final String PROPERTY_LATITUDE = "amap.location.lat";
    private static final String PROPERTY_LONGITUDE = "amap.location.lon";
    private static final String PROPERTY_CITY = "amap.location.city";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Every caller asks for a single fix, which is what startLocation() gives: nothing to set. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        stopLocation();
        final AMapLocation location = locate();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        String city = System.getProperty(PROPERTY_CITY);
        if (city != null && city.trim().isEmpty()) {
            city = null;
        }
        try {
            double lat = Double.parseDouble(System.getProperty(PROPERTY_LATITUDE));
            double lon = Double.parseDouble(System.getProperty(PROPERTY_LONGITUDE));
            return new AMapLocation(lat, lon, city);
        } catch (NullPointerException | NumberFormatException e) {
            // No usable position: the city's central point, or the first place of the list.
            List<Places.Place> places = Places.inCity(city);
            Places.Place place = places.isEmpty() ? Places.all().get(0) : places.get(0);
            return new AMapLocation(place.latitude, place.longitude, city);
        }
    }
}
