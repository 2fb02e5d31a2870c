// Stand-in for the ByteDance AppLog SDK (not served): an analytics service. It keeps the header
// and the events it is given in memory and sends nothing.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppLog {
    private static final Map<String, Object> header = new HashMap<>();
    private static final List<JSONObject> events = new ArrayList<>();
    private static InitConfig config;
    private static boolean started;
    private static String userUniqueId;

    private AppLog() {
    }

    public static synchronized void init(Context context, InitConfig initConfig) {
        config = initConfig;
        started = initConfig.isAutoStart();
    }

    public static synchronized void start() {
        started = true;
    }

    public static synchronized boolean hasStarted() {
        return started;
    }

    public static void setEncryptAndCompress(boolean enable) {
    }

    public static synchronized void setHeaderInfo(String key, Object value) {
        header.put(key, value);
    }

    public static synchronized void setHeaderInfo(HashMap<String, Object> properties) {
        header.putAll(properties);
    }

    public static synchronized void removeHeaderInfo(String key) {
        header.remove(key);
    }

    public static synchronized Map<String, Object> getHeader() {
        return new HashMap<>(header);
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static synchronized String getUserUniqueID() {
        return userUniqueId;
    }

    public static synchronized void onEventV3(String event, JSONObject params) {
        try {
            JSONObject item = new JSONObject();
            item.put("event", event);
            item.put("params", params);
            events.add(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the events given so far, oldest first
     */
    public static synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(events);
    }

    public static void profileSet(JSONObject obj) {
    }

    public static void profileSetOnce(JSONObject obj) {
    }

    public static void profileUnset(String key) {
    }
}
