package com.obbetia.framework.skysdk.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the key/value text ValueComposer writes; a missing key reads as null. */
public class ValueParser {

    private JSONObject values;

    public ValueParser(String content) {
        try {
            values = new JSONObject(content);
        } catch (JSONException | NullPointerException e) {
            values = new JSONObject();
        }
    }

    public String getStringValue(String key) {
        return values.isNull(key) ? null : values.optString(key);
    }
}
