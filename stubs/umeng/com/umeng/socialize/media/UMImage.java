package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share vendor's image attachment: the address of an image.
 */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
