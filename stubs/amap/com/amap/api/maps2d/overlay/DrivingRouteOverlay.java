package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

/**
 * Stand-in for the map vendor's driving route overlay: addToMap puts it in the map's route
 * overlays (AMap.getRouteOverlays()) and removeFromMap takes it out again. Nothing is drawn, so
 * the node icon setting and zoomToSpan (a camera move) do nothing.
 */
public class DrivingRouteOverlay {
    private final AMap map;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this.map = map;
    }

    public void addToMap() {
        if (!map.getRouteOverlays().contains(this)) {
            map.getRouteOverlays().add(this);
        }
    }

    public void removeFromMap() {
        map.getRouteOverlays().remove(this);
    }

    public void setNodeIconVisibility(boolean visible) {
    }

    public void zoomToSpan() {
    }
}
