package com.selsarix.bee.sensor;

import com.selsarix.bee.analytics.EventLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 一条事件：名称、产品、等级、参数与链路信息
 */
public class NewBaseEventData {
    public String eventName;
    public String productId;
    public EventLevel eventLevel = EventLevel.LEVEL_SIX;
    public Map<String, Object> data = new HashMap<>();
    public Object chain;

    public void putExtra(String key, Object value) {
        data.put(key, value);
    }

    @Override
    public String toString() {
        return "NewBaseEventData{eventName='" + eventName + "', productId='" + productId + "', eventLevel="
                + eventLevel + ", data=" + data + ", chain=" + chain + "}";
    }
}
