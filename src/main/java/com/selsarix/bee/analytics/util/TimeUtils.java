package com.selsarix.bee.analytics.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private TimeUtils() {
    }

    /**
     * @return 时间格式化串，null 按当前时间
     */
    public static String formatTime(Long time) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(time == null ? System.currentTimeMillis() : time));
    }

    public static String getCurformatTime() {
        return formatTime(System.currentTimeMillis());
    }
}
