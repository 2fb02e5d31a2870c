/*
 * Single-method callback that takes an event key and extra text and returns a string.
 */
package com.obbetia.angel.voice.api;

public interface VoiceEventCallback {

    String onVoiceEvent(int key, String ext);

}
