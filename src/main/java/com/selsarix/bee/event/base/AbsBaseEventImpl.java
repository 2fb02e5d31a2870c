package com.selsarix.bee.event.base;

import com.selsarix.bee.analytics.EventLevel;
import com.selsarix.bee.event.IBaseEvent;
import com.selsarix.bee.sensor.NewBaseEventData;

import java.util.Map;

/**
 * 事件构建：把各项写入 data，子类用 me() 返回自身类型
 */
public abstract class AbsBaseEventImpl<T> implements IBaseEvent<T> {
    protected final NewBaseEventData data = new NewBaseEventData();

    public abstract T me();

    @Override
    public T withEventName(String eventName) {
        data.eventName = eventName;
        return me();
    }

    @Override
    public T withProductId(String productId) {
        data.productId = productId;
        return me();
    }

    @Override
    public T withEventLevel(EventLevel level) {
        if (level != null) {
            data.eventLevel = level;
        }
        return me();
    }

    @Override
    public T withParams(Map<String, ?> params) {
        if (params != null) {
            data.data.putAll(params);
        }
        return me();
    }

    @Override
    public T withParam(String key, Object value) {
        data.putExtra(key, value);
        return me();
    }
}
