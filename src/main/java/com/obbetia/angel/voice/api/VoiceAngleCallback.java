package com.obbetia.angel.voice.api;

/**
 * Receives an angle as an int.
 */
public interface VoiceAngleCallback {


    /**
     * @param angle 角度
     */
    void onAngleCallback(int angle);
}
