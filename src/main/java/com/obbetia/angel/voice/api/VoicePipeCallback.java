/*
 * Receives raw pipe messages and numbered events from the voice service.
 */
package com.obbetia.angel.voice.api;

public interface VoicePipeCallback {

    //来自语音服务端的消息
    void onPipeCallback(final String jsonObj);
    void onVoiceEvent(int key, String ext);
}
