package com.amap.api.maps2d.model;

/**
 * Stand-in for the map vendor's marker image, made by BitmapDescriptorFactory. The stand-in map
 * draws no images, so it carries nothing.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
