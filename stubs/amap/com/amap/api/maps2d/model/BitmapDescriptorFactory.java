/*
 * Ignores images, unlike the vendor's factory.
 */
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map vendor's marker image factory.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
