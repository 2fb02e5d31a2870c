package com.selsarix.bee.sensor;

import android.content.Context;
import android.view.View;

/**
 * 事件的落地：公共属性、计时、视图属性与提交
 */
public abstract class AbsSensorsDataManager {
    public abstract void init(Context context);

    public abstract void registerSuperProperties(NewBaseEventData data);

    public abstract void track(NewBaseEventData data);

    public abstract void ignoreView(View view);

    public abstract void setViewProperties(View view, NewBaseEventData data);

    public abstract void clearTrackTimer();

    public abstract void removeTimer(String eventName);

    public abstract void trackTimerStart(NewBaseEventData data);

    public abstract void trackTimerEnd(NewBaseEventData data);
}
