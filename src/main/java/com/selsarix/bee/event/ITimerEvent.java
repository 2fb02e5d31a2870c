package com.selsarix.bee.event;

public interface ITimerEvent extends IBaseEvent<ITimerEvent> {
    void clearTrackTimer();

    void removeTimer();

    void trackTimerEnd();

    void trackTimerStart();
}
