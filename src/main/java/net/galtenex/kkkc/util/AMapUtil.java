package net.galtenex.kkkc.util;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts between the search SDK's and the 2D map SDK's coordinate types.
 */
public class AMapUtil {

    /**
     * The same latitude and longitude as a map LatLng; null gives null.
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
