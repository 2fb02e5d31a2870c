// Stand-in for the vendor TV system SDK (not served): the system service's answer to a set command.
package com.elraro.system.data;

import java.nio.charset.StandardCharsets;

public class TCRetData {
    private final String value;

    public TCRetData(byte[] value) {
        this.value = value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    public String getValue() {
        return value;
    }
}
