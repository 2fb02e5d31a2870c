/*
 * Scheduler callbacks: notifyHeartEvent first, then sendHB with the interval in seconds.
 */
package com.selsarix.ccpush.heartbeat;

public interface IHeartBeatListener {
    void sendHB(int delayInSec);

    void notifyHeartEvent(HBStatusEvent event);
}
