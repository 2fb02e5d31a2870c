/*
 * String checks in which null and the empty string both count as null; whitespace does not.
 */
package com.elraro.push.lib.utils;

public class StringUtils {

    public static boolean isNonNull(String src) {
        return !isNull(src);
    }

    public static boolean isNull(String src) {
        return src == null || src.isEmpty();
    }
}
