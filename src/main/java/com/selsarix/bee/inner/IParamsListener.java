package com.selsarix.bee.inner;

import org.json.JSONObject;

import java.util.Map;

/**
 * 设备侧补充的参数
 */
public interface IParamsListener {
    void profileData(JSONObject jsonObject);

    String getPlatform();

    int getSysVerCode();

    void sendProperties(JSONObject jsonObject);

    void deviceInfo(Map<String, Object> properties);
}
