package com.selsarix.bee.responsibility;

import org.json.JSONObject;

/**
 * 责任链上的一个处理者
 */
public interface IRbHandler {
    /**
     * @return false 时事件被拦截，不再上报
     */
    boolean handle(String eventName, JSONObject properties);
}
