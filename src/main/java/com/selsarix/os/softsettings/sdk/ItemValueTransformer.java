package com.selsarix.os.softsettings.sdk;

import java.util.ArrayList;
import java.util.List;

import json.JsonArray2;
import json.JsonObject2;

import org.json.JSONException;

@SuppressWarnings("WeakerAccess")
public class ItemValueTransformer {

    private static final String TAG = "ItemValueTransformer";

    /**
     * Returns null if the JSON cannot be parsed or has no "current".
     */
    public static String getCurrent(String json) {
        try {
            return new JsonObject2(json).getString("current");
        } catch (JSONException e) {
            SoftSettingsLog.e(TAG, "getCurrent e=" + e.getMessage() + ",json=" + json);
            return null;
        }
    }

    /**
     * Returns -1 for no values. If current is not listed, it returns the list size; for example,
     * values ["a","b"] with current "c" give 2.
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
     * Never returns null. A parse error gives an empty list.
     */
    public static List<String> getValues(String json) {
        List<String> list;
        try {
            JsonObject2 jsonObject = new JsonObject2(json);
            JsonArray2 jsonArray = jsonObject.getJSONArray("values");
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
     * Even on a JSON error, it returns whatever has been put so far.
     */
    public static String listToJson(List<String> list, String current) {
        JsonObject2 jsonObject = new JsonObject2();
        try {
            jsonObject.put("current", current);
            JsonArray2 jsonArray = new JsonArray2();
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
