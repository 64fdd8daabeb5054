package com.umeng.socialize.utils;

/**
 * Stand-in for the share vendor's logger: writes to the Android log.
 */
public class Log {
    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
