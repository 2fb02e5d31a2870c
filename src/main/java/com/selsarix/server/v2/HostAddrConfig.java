package com.selsarix.server.v2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The downloaded server address config: its text and its version.
 */
public class HostAddrConfig implements Serializable {
    public String json;
    public int version;

    /**
     * Sets the config read from json on the builder. Text that is not a JSON object throws; a
     * missing "version" reads as 0.
     */
    public static HostAddrLoaderManager.Result2.Builder parse(String json, HostAddrLoaderManager.Result2.Builder builder) {
        JSONObject parsed = JSON.parseObject(json);
        HostAddrConfig config = new HostAddrConfig();
        config.json = json;
        config.version = parsed == null ? 0 : parsed.getIntValue("version");
        return builder.setConfig(config);
    }
}
