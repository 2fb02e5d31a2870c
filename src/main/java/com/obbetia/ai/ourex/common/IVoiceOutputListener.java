/*
 * Callbacks marking the start, stop, finish and resumption of voice output.
 */
package com.obbetia.ai.ourex.common;

public interface IVoiceOutputListener {

    void onVoiceOutputStarted();

    void onVoiceOutputStop();

    void onVoiceOutputFinished();

    /**
     * 继续播放
     */
    void onVoiceOutputResume();

}
