// Stand-in for RecurrenceIteratorFactory of the Android port of google-rfc-2445 (com.rfc2445, not
// served): expands FREQ (DAILY, WEEKLY, MONTHLY, YEARLY) with INTERVAL, COUNT, UNTIL and, for
// WEEKLY, BYDAY, from the start date onwards.
package com.rfc2445.antonchik.android.iter;

import com.rfc2445.antonchik.android.values.DateTimeValueImpl;
import com.rfc2445.antonchik.android.values.RRule;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TimeZone;

public class RecurrenceIteratorFactory {

    public static Iterator<Object> createRecurrenceIterator(RRule rrule, DateTimeValueImpl dtStart, TimeZone timeZone) {
        return new RuleIterator(rrule, dtStart, timeZone);
    }

    private static final class RuleIterator implements Iterator<Object> {
        private final String freq;
        private final int interval;
        private final int count;
        private final LocalDateTime until;
        private final List<DayOfWeek> byDay = new ArrayList<>();
        private final LocalDateTime start;
        private LocalDateTime periodStart;
        private final List<LocalDateTime> pending = new ArrayList<>();
        private int produced;

        RuleIterator(RRule rrule, DateTimeValueImpl dtStart, TimeZone timeZone) {
            String f = rrule.get("FREQ");
            freq = f == null ? "DAILY" : f.toUpperCase();
            String i = rrule.get("INTERVAL");
            interval = i == null ? 1 : Math.max(1, Integer.parseInt(i));
            String c = rrule.get("COUNT");
            count = c == null ? -1 : Integer.parseInt(c);
            until = parseUntil(rrule.get("UNTIL"), timeZone);
            String days = rrule.get("BYDAY");
            if (days != null) {
                for (String d : days.split(",")) {
                    DayOfWeek day = dayOf(d.replaceAll("[^A-Za-z]", "").toUpperCase());
                    if (day != null) byDay.add(day);
                }
            }
            start = LocalDateTime.of(dtStart.year(), dtStart.month(), dtStart.day(),
                    dtStart.hour(), dtStart.minute(), dtStart.second());
            periodStart = start;
        }

        private static LocalDateTime parseUntil(String text, TimeZone timeZone) {
            if (text == null) return null;
            try {
                if (text.length() == 8) {
                    return LocalDateTime.parse(text + "T235959", DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"));
                }
                LocalDateTime utc = LocalDateTime.parse(text.replace("Z", ""), DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"));
                return text.endsWith("Z")
                        ? utc.atZone(ZoneId.of("UTC")).withZoneSameInstant(timeZone.toZoneId()).toLocalDateTime()
                        : utc;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static DayOfWeek dayOf(String code) {
            switch (code) {
                case "MO": return DayOfWeek.MONDAY;
                case "TU": return DayOfWeek.TUESDAY;
                case "WE": return DayOfWeek.WEDNESDAY;
                case "TH": return DayOfWeek.THURSDAY;
                case "FR": return DayOfWeek.FRIDAY;
                case "SA": return DayOfWeek.SATURDAY;
                case "SU": return DayOfWeek.SUNDAY;
                default: return null;
            }
        }

        // Fills pending with the occurrences of the next period, in order.
        private void fill() {
            while (pending.isEmpty()) {
                if ("WEEKLY".equals(freq) && !byDay.isEmpty()) {
                    LocalDateTime monday = periodStart.minusDays(periodStart.getDayOfWeek().getValue() - 1);
                    for (DayOfWeek day : DayOfWeek.values()) {
                        LocalDateTime t = monday.plusDays(day.getValue() - 1);
                        if (byDay.contains(day) && !t.isBefore(start)) pending.add(t);
                    }
                } else {
                    pending.add(periodStart);
                }
                switch (freq) {
                    case "WEEKLY": periodStart = periodStart.plusWeeks(interval); break;
                    case "MONTHLY": periodStart = periodStart.plusMonths(interval); break;
                    case "YEARLY": periodStart = periodStart.plusYears(interval); break;
                    default: periodStart = periodStart.plusDays(interval); break;
                }
            }
        }

        @Override
        public boolean hasNext() {
            if (count >= 0 && produced >= count) return false;
            fill();
            return until == null || !pending.get(0).isAfter(until);
        }

        @Override
        public Object next() {
            if (!hasNext()) throw new NoSuchElementException();
            LocalDateTime t = pending.remove(0);
            produced++;
            return new DateTimeValueImpl(t.getYear(), t.getMonthValue(), t.getDayOfMonth(),
                    t.getHour(), t.getMinute(), t.getSecond());
        }
    }
}
