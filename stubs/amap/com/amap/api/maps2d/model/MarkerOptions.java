package com.amap.api.maps2d.model;

/**
 * Stand-in for the map vendor's marker description, passed to AMap.addMarker. Only the title is
 * kept (Marker.getTitle()); the rest only matters for drawing, which the stand-in map does not do.
 */
public class MarkerOptions {
    String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
