package com.amap.api.maps2d;

/**
 * Stand-in for the map vendor's map controls settings. The stand-in map draws no controls, so the
 * setting is dropped.
 */
public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
