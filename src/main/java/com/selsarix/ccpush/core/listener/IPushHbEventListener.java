/*
 * Receives heartbeat status updates as HBStatusEvent objects through onEvent.
 */
package com.selsarix.ccpush.core.listener;

import com.selsarix.ccpush.heartbeat.HBStatusEvent;

public interface IPushHbEventListener {
    public void onEvent(HBStatusEvent event);
}
