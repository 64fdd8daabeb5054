package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the baoyz SwipeMenuListView library's menu item, written from its callers in this
 * app: the background, width (px) and icon of one button in a row's swipe menu.
 */
public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private int icon;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Width of the button in pixels.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Icon drawable resource id; 0 means no icon.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    int getIcon() {
        return icon;
    }
}
