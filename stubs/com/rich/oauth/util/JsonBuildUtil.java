// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): its error report text.
package com.rich.oauth.util;

import org.json.JSONObject;

public final class JsonBuildUtil {
    private JsonBuildUtil() {
    }

    /** {"resultCode": code, "desc": desc} */
    public static String getJsonString(int code, String desc) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("resultCode", code);
            obj.put("desc", desc);
        } catch (Exception e) {
            return "";
        }
        return obj.toString();
    }
}
