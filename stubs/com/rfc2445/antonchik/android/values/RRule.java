// Stand-in for RRule of the Android port of google-rfc-2445 (com.rfc2445, not served): reads a
// recurrence rule "RRULE:FREQ=...;INTERVAL=...;COUNT=...;UNTIL=...;BYDAY=...".
package com.rfc2445.antonchik.android.values;

import java.util.HashMap;
import java.util.Map;

public class RRule {
    private final Map<String, String> parts = new HashMap<>();

    public RRule(String text) {
        String body = text.startsWith("RRULE:") ? text.substring("RRULE:".length()) : text;
        for (String part : body.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                parts.put(part.substring(0, eq).trim().toUpperCase(), part.substring(eq + 1).trim());
            }
        }
    }

    public String get(String name) {
        return parts.get(name);
    }
}
