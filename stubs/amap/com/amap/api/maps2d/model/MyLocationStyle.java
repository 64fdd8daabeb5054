package com.amap.api.maps2d.model;

/**
 * Stand-in for the map vendor's style of the my-location point: its image (a plain dot without one).
 */
public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }
}
