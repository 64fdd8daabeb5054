package com.amap.api.maps2d;

/**
 * Stand-in for the map vendor's map controls settings. The stand-in map draws no controls; the
 * setting is kept.
 */
public class UiSettings {
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
