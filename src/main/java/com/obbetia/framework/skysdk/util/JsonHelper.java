package com.obbetia.framework.skysdk.util;

import com.google.gson.Gson;

/** Writes objects as JSON and reads them back; text that does not parse reads as null. */
public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();
    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public String compile(Object object) {
        return gson.toJson(object);
    }

    public <T> T parse(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return parse(json, clazz);
    }
}
