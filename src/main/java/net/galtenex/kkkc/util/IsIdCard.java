package net.galtenex.kkkc.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident identity card number.
 */
public class IsIdCard {

    /** ISO 7064 MOD 11-2 weights of the first 17 digits. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character for each weighted sum modulo 11. */
    private static final String CHECK_CHARS = "10X98765432";

    /**
     * 18 characters: 17 digits, birth date yyyyMMdd at positions 7-14, and the check character
     * (a digit or X, lower case x accepted). The old 15-digit numbers: digits only, birth date
     * yyMMdd (19yy) at positions 7-12. A birth date must be a real day and not in the future.
     */
    public static boolean isIdCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.length() == 18) {
            String body = id.substring(0, 17);
            if (!body.matches("\\d{17}") || !isBirthDate(id.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            return Character.toUpperCase(id.charAt(17)) == CHECK_CHARS.charAt(sum % 11);
        }
        if (id.length() == 15) {
            return id.matches("\\d{15}") && isBirthDate("19" + id.substring(6, 12));
        }
        return false;
    }

    /** yyyyMMdd of a real calendar day that is not after today. */
    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date date = format.parse(yyyyMMdd, pos);
        return date != null && pos.getIndex() == 8 && !date.after(new Date());
    }
}
