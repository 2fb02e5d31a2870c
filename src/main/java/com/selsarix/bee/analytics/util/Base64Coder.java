package com.selsarix.bee.analytics.util;

import java.nio.charset.StandardCharsets;

public final class Base64Coder {
    private Base64Coder() {
    }

    public static String encodeString(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
