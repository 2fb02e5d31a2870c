package com.obbetia.framework.skysdk.util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/** Turns command parameters into bytes and back (as JSON). */
public class CmdParamBytes {

    private static final Gson GSON = new Gson();

    public static byte[] toBytes(Object object) {
        return GSON.toJson(object).getBytes(StandardCharsets.UTF_8);
    }

    public static <T> T toObject(byte[] bytes, Class<T> clazz) {
        if (bytes == null) {
            return null;
        }
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), clazz);
    }
}
