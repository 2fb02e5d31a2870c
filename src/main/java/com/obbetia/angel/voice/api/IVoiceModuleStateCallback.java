/*
 * Callback that receives the voice module's state as one string.
 */
package com.obbetia.angel.voice.api;

public interface IVoiceModuleStateCallback {
    void getVoiceModuleState(String result);
}
