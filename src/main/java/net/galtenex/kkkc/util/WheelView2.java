package net.galtenex.kkkc.util;

import android.content.Context;
import android.view.View;

/**
 * The wheel picker that OnWheelChangedListener2 and OnWheelScrollListener2 report on. No screen
 * shows a wheel, so this is an empty view that only gives those listeners their type.
 */
public class WheelView2 extends View {

    public WheelView2(Context context) {
        super(context);
    }
}
