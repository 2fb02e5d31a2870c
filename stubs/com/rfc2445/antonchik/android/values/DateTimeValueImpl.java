// Stand-in for DateTimeValueImpl of the Android port of google-rfc-2445 (com.rfc2445, not
// served): a date and time of day.
package com.rfc2445.antonchik.android.values;

public class DateTimeValueImpl {
    private final int year, month, day, hour, minute, second;

    public DateTimeValueImpl(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int year() { return year; }
    public int month() { return month; }
    public int day() { return day; }
    public int hour() { return hour; }
    public int minute() { return minute; }
    public int second() { return second; }
}
