/*
 * Callback with one method, onEnd, that takes and returns nothing.
 */
package com.obbetia.ai.ourex;

public interface VoiceDebugModeCallback {

    void onEnd();
}
