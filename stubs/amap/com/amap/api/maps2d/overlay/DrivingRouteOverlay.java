package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

/**
 * Stand-in for the map vendor's driving route overlay: a driving path between two points, which
 * addToMap puts in the map's route overlays (AMap.getRouteOverlays(); the map view draws it as a
 * line) and removeFromMap takes out again. zoomToSpan moves the camera to the middle of the two
 * points at a zoom level that shows both.
 */
public class DrivingRouteOverlay {
    private final AMap map;
    private final DrivePath path;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private boolean nodeIconVisible = true;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.end = end;
    }

    public void addToMap() {
        if (!map.getRouteOverlays().contains(this)) {
            map.getRouteOverlays().add(this);
        }
        map.invalidate();
    }

    public void removeFromMap() {
        map.getRouteOverlays().remove(this);
        map.invalidate();
    }

    /**
     * Whether markers for the turns along the path are shown; kept only, as the stand-in path is
     * a straight line without turns.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void zoomToSpan() {
        if (start == null || end == null) {
            return;
        }
        LatLng middle = new LatLng((start.getLatitude() + end.getLatitude()) / 2,
                (start.getLongitude() + end.getLongitude()) / 2);
        double span = Math.max(Math.abs(start.getLatitude() - end.getLatitude()),
                Math.abs(start.getLongitude() - end.getLongitude()));
        // One 256 dp tile spans 360 / 2^zoom degrees; a map view is about one tile wide.
        float zoom = span <= 0 ? map.getMaxZoomLevel() - 2 : (float) Math.floor(Math.log(360 / span) / Math.log(2));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(middle, zoom));
    }

    public DrivePath getDrivePath() {
        return path;
    }

    public LatLonPoint getStartPoint() {
        return start;
    }

    public LatLonPoint getEndPoint() {
        return end;
    }
}
