package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

/**
 * Stand-in for a marker on the map, made by AMap.addMarker from its MarkerOptions. It keeps its
 * title; showInfoWindow() asks the map's InfoWindowAdapter for the window at once. Nothing is
 * drawn, so a new position is dropped.
 */
public class Marker {
    private final AMap map;
    private final String title;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        title = options.title;
    }

    public void setPosition(LatLng position) {
    }

    public String getTitle() {
        return title;
    }

    /** Null: MarkerOptions takes no snippet. */
    public String getSnippet() {
        return null;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
