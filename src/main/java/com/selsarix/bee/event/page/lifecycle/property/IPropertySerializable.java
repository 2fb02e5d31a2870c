package com.selsarix.bee.event.page.lifecycle.property;

import com.selsarix.bee.sensor.NewBaseEventData;

/**
 * 把自身属性写入事件
 */
public interface IPropertySerializable {
    void appendParams(NewBaseEventData data);
}
