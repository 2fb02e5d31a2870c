package com.selsarix.bee.analytics.encrypt.param;

/**
 * Base64 编解码（标准字母表）
 */
public final class Base64 {
    private Base64() {
    }

    public static java.util.Base64.Encoder getEncoder() {
        return java.util.Base64.getEncoder();
    }

    public static java.util.Base64.Decoder getDecoder() {
        return java.util.Base64.getDecoder();
    }
}
