/*
 * Converts between epoch milliseconds and date strings in the pattern yyyy-MM-dd, or yyyy-MM-dd
 * HH:mm when hms is true. Each call builds a new SimpleDateFormat, which uses the default time
 * zone.
 */
package datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static String long2Str(long time, boolean hms) {
        SimpleDateFormat format;
        if (hms) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        return format.format(new Date(time));
    }

    public static long str2Long(String time, boolean hms) {
        SimpleDateFormat format;
        if (hms) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        try {
            return format.parse(time).getTime();
        } catch (Throwable throwable) {
            // Any parse failure, including null or malformed input, yields 0, which cannot be told
            // apart from the epoch instant.
            return 0;
        }
    }
}
