package net.galtenex.kkkc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session, in one private preferences file. getValue answers null
 * for a key that was never stored.
 */
public class PreferenceUtil {

    private static final String FILE = "kkkc";

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getValue(String key, Context c) {
        return prefs(c).getString(key, null);
    }

    public static void setEdit(String key, String value, Context c) {
        prefs(c).edit().putString(key, value).commit();
    }

    public static boolean getValueB(String key, boolean def, Context c) {
        return prefs(c).getBoolean(key, def);
    }

    public static void setEditB(String key, boolean value, Context c) {
        prefs(c).edit().putBoolean(key, value).commit();
    }
}
