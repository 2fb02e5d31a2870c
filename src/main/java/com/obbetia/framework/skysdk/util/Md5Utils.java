package com.obbetia.framework.skysdk.util;

/** MD5 of a string, as the server configs carry it. */
public class Md5Utils {

    public static String getMD5String(String text) {
        return b.md5s(text);
    }
}
