/*
 * Adds one or two days to a LocalDate, returning a new value and leaving the input unchanged, and
 * looks up the Asia/Shanghai zone.
 */
package com.selsarix.agent.butler.activity;

import java.time.LocalDate;
import java.time.ZoneId;

public final class ShanghaiDates {
    public static LocalDate plusTwoDays(LocalDate localDate) {
        return localDate.plusDays(2L);
    }

    public static LocalDate plusOneDay(LocalDate localDate) {
        return localDate.plusDays(1L);
    }

    public static ZoneId shanghaiZone() {
        return ZoneId.of("Asia/Shanghai");
    }
}
