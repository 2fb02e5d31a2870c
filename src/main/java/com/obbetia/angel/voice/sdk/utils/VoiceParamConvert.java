package com.obbetia.angel.voice.sdk.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** Turns the JSON object strings the voice service sends into maps. */
public class VoiceParamConvert {

    /** An empty or malformed string gives an empty map. */
    public static Map<String, Object> convertStringToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            Map<String, Object> map = GsonUtil.getGson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
    }
}
