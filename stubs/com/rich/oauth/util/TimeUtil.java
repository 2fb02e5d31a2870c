// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): its request time stamp.
package com.rich.oauth.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** The current time as yyyyMMddHHmmssSSS. */
    public static String getTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
