// Stand-in for the carrier one-click login SDK (com.rich.oauth, not served): its request signature: the MD5 of the sorted key=value pairs
// joined by '&', with the key appended.
package com.rich.oauth.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public final class MD5Utils {
    private MD5Utils() {
    }

    public static String getDigest(Map<String, String> params, String key, String charset) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(charset))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
