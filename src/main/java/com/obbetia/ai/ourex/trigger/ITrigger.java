/*
 * Contract for a trigger source: lifecycle callbacks, an enable switch, its info and a listener
 * hook.
 */
package com.obbetia.ai.ourex.trigger;

public interface ITrigger {

    TriggerInfo getInfo();

    void setEnable(boolean enable);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    boolean isEnable();

    void setTriggerListener(ITriggerListener triggerlistener);
}
