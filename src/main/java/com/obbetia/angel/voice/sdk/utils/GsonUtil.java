package com.obbetia.angel.voice.sdk.utils;

import com.google.gson.Gson;

/** The one Gson the voice SDK shares. */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
