/*
 * Callback contract with a single method, onExit, for exit notifications.
 */
package com.obbetia.ai.ourex.common;

public interface TopAPPHelper$Callback {
    void onExit();
}
