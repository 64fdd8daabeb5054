package com.amap.api.maps2d;

/**
 * Stand-in for a camera move, made by CameraUpdateFactory. The stand-in map has no camera, so it
 * carries nothing.
 */
public final class CameraUpdate {

    CameraUpdate() {
    }
}
