package com.obbetia.framework.skysdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Composes key/value pairs into the text that ValueParser reads back. */
public class ValueComposer {

    private final JSONObject values = new JSONObject();

    public void addValue(String key, String value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
