package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share vendor's image attachment (the share sheet stand-in sends no image).
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
