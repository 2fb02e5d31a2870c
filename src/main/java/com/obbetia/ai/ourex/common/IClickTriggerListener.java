/*
 * Listener contract for a click trigger with an int source, and event dispatch.
 */
package com.obbetia.ai.ourex.common;

public interface IClickTriggerListener {
    abstract void onTrigger(int source);
    abstract void onDispatchEvent();
}
