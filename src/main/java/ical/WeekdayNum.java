/*
 * Pairs a weekday with an ordinal in -53..53 and renders them as iCalendar text, where 0 means no
 * ordinal.
 */
package ical;

import com.rfc2445.antonchik.android.values.Weekday;

/**
 * Ordinal day of week.
 */
public class WeekdayNum {
    public final int ordinal;
    public final Weekday weekday;

    public WeekdayNum(int ordinal, Weekday weekday) {
        // Bounds are inclusive: -53 and 53 pass, while 54 throws, as does a null weekday.
        if (-53 > ordinal || 53 < ordinal || null == weekday) {
            throw new IllegalArgumentException();
        }
        this.ordinal = ordinal;
        this.weekday = weekday;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WeekdayNum)) {
            return false;
        }
        WeekdayNum other = (WeekdayNum) obj;
        return ordinal == other.ordinal && weekday == other.weekday;
    }

    @Override
    public int hashCode() {
        // Mixes the ordinal into the weekday's hash, so objects that are equal, sharing ordinal
        // and weekday, hash alike.
        return ordinal ^ (weekday.hashCode() * 53);
    }

    public String toIcal() {
        if (ordinal == 0) {
            return weekday.toString();
        }
        // For example, ordinal -1 gives "-1" followed by the weekday's string, while ordinal 0
        // leaves out the number.
        return String.valueOf(ordinal) + weekday;
    }

    @Override
    public String toString() {
        return toIcal();
    }
}
