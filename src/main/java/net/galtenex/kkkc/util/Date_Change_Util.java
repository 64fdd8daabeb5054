package net.galtenex.kkkc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the one form the screens show and parse, "yyyy-MM-dd HH:mm", in the device's time
 * zone. The server counts time in seconds since the epoch.
 */
public class Date_Change_Util {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Seconds from the server, e.g. a start_time or created_at, as "yyyy-MM-dd HH:mm".
     */
    public static String getDateToString(long seconds) {
        return formatDate(new Date(seconds * 1000L));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" into epoch milliseconds. Text in any other form gives 0.
     */
    public static long getStringToDate(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }
}
