package com.amap.api.location;

/**
 * Stand-in for the map vendor's location callback; called on the main thread.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
