package com.amap.api.maps2d;

import android.location.Location;

/**
 * Stand-in for the map vendor's location source: the map activates it when its my-location layer
 * is turned on, and the source hands each fix to the listener it was given.
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * Takes fixes to the map's my-location layer.
     */
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
