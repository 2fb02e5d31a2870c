// Stand-in for the vendor TV system SDK (not served): a named config value sent to the system service.
package com.elraro.system.data;

import java.nio.charset.StandardCharsets;

public abstract class TCSetData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The value as the system service command takes it: name=value. */
    public byte[] toBytes() {
        return (name + "=" + valueText()).getBytes(StandardCharsets.UTF_8);
    }

    protected abstract String valueText();

    /** Reads a config value the system service sent back (name=value) as a text value. */
    public static TCSetData createSetData(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8);
        int split = text.indexOf('=');
        TCInfoSetData data = new TCInfoSetData();
        data.setName(split < 0 ? text : text.substring(0, split));
        data.setCurrent(split < 0 ? "" : text.substring(split + 1));
        return data;
    }
}
