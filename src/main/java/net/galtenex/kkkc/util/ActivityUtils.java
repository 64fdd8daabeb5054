package net.galtenex.kkkc.util;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {

    /**
     * False for a missing, finishing or destroyed activity, whose late results are dropped.
     */
    public static boolean isAlive(Activity a) {
        if (a == null || a.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < 17 || !a.isDestroyed();
    }
}
