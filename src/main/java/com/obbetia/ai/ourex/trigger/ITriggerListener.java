/*
 * Callback that receives a TriggerEvent together with a TriggerInfo.
 */
package com.obbetia.ai.ourex.trigger;

public interface ITriggerListener {

    void onTrigger(TriggerInfo info, TriggerEvent event);
}
