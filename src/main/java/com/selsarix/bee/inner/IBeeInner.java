package com.selsarix.bee.inner;

import android.content.Context;

import com.selsarix.bee.Configuration;
import com.selsarix.bee.ILogger;
import com.selsarix.bee.event.IAutoEvent;
import com.selsarix.bee.event.IBasicsEvent;
import com.selsarix.bee.event.IProfileEvent;
import com.selsarix.bee.event.ITimerEvent;
import com.selsarix.bee.sensor.AbsSensorsDataManager;

public interface IBeeInner {
    void init(Context context, Configuration configuration);

    boolean isInit();

    boolean isDebugMode();

    Configuration getConfiguration();

    Context getContext();

    IProfileEvent profileEvent();

    IBasicsEvent event();

    ITimerEvent timerEvent();

    IAutoEvent autoEvent();

    ILogger getLogger();

    AbsSensorsDataManager getInitCallback();
}
