package com.selsarix.bee.event;

import com.selsarix.bee.analytics.EventLevel;

import java.util.Map;

/**
 * 事件构建的公共部分
 */
public interface IBaseEvent<T> {
    T withEventName(String eventName);

    T withProductId(String productId);

    T withEventLevel(EventLevel level);

    T withParams(Map<String, ?> params);

    T withParam(String key, Object value);
}
