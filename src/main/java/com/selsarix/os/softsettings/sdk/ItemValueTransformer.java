/*
 * Reads and builds the JSON form of a choice item: an object with a "current" string and a
 * "values" string array. getCurrent and getValues each parse the text on their own. On a
 * JSONException they log it and return null or an empty list. getCurrentIndex combines the two to
 * locate the current value, and listToJson writes the same shape back out.
 */
package com.selsarix.os.softsettings.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.json.JSONException;

@SuppressWarnings("WeakerAccess")
public class ItemValueTransformer {

    private static final String TAG = "ItemValueTransformer";

    public static String getCurrent(String json) {
        try {
            return new JSONObject(json).getString("current");
        } catch (JSONException e) {
            SoftSettingsLog.e(TAG, "getCurrent e=" + e.getMessage() + ",json=" + json);
            return null;
        }
    }

    /**
     * Returns -1 only when the values list is empty or cannot be parsed. When the current value is
     * absent or null, no element matches and the loop runs to the end: values ["a","b"] with
     * current "c" returns 2, the list size.
     */
    public static int getCurrentIndex(String json) {
        List<String> valList = getValues(json);
        if (valList.isEmpty()) {
            return -1;
        }
        int index = 0;
        String cur = getCurrent(json);

        for (String val : valList) {
            if (val.equals(cur)) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * Malformed text or a missing "values" key gives an empty list, never null, so callers can
     * iterate without a check.
     */
    public static List<String> getValues(String json) {
        List<String> list;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("values");
            list = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            SoftSettingsLog.e(TAG, "getValues e=" + e.getMessage() + ",json=" + json);
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * If a JSONException occurs, the object built so far is still serialized and returned.
     */
    public static String listToJson(List<String> list, String current) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            JSONArray jsonArray = new JSONArray();
            for (String i : list) {
                jsonArray.put(i);
            }
            jsonObject.put("values", jsonArray);
        } catch (JSONException e) {
            SoftSettingsLog.e(TAG, "listToJsonArray e=" + e.getMessage());
        }
        return jsonObject.toString();
    }
}
