package com.amap.api.maps2d.model;

/**
 * Stand-in for the map vendor's style of the my-location point. The stand-in map draws no point,
 * so the image is dropped.
 */
public class MyLocationStyle {

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }
}
