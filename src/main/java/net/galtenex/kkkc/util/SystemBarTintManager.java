package net.galtenex.kkkc.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status and navigation bars of one activity: enabled lays a translucent black over a
 * bar, disabled gives the bar back the colour from the activity's theme. Each call acts at once,
 * so a new instance per change is fine. Only Android 5.0 and later colour their system bars;
 * on older versions, and where the platform ignores bar colours, nothing changes.
 */
public class SystemBarTintManager {

    /** The tint while enabled: black at 60% opacity. */
    private static final int TINT_COLOR = 0x99000000;

    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window().setStatusBarColor(enabled ? TINT_COLOR : themeColor(android.R.attr.statusBarColor));
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window().setNavigationBarColor(enabled ? TINT_COLOR : themeColor(android.R.attr.navigationBarColor));
        }
    }

    /** The window, set to draw its own bar backgrounds so bar colours take effect. */
    private Window window() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    /** A colour attribute of the activity's theme; black when the theme has none. */
    private int themeColor(int attr) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0xFF000000);
        } finally {
            a.recycle();
        }
    }
}
