package com.selsarix.bee.analytics.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 请求参数里的设备 ID 只传其 SHA-256
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encrypt(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
