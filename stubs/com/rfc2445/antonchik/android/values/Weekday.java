// Stand-in for Weekday of the Android port of google-rfc-2445 (com.rfc2445, not served): the days
// of the week under their recurrence rule (BYDAY) codes.
package com.rfc2445.antonchik.android.values;

public enum Weekday {
    SU, MO, TU, WE, TH, FR, SA
}
