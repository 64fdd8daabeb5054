package com.amap.api.maps2d.model;

/**
 * Stand-in for the map vendor's camera position: the point at the centre of the map view and the
 * zoom level (AMap.getCameraPosition()).
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
