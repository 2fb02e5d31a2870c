/*
 * Declares how callers send voice events, optionally with a FullSendEventListener for the outcome,
 * and cancel recognition.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

import com.obbetia.ai.ourex.nlu.message.request.Event;

/**
 * 本类用于输入语音指令。
 */
public interface IVoiceControl {
    /**
     * 输入事件
     */
    void sendEvent(Event evt);

    void sendEvent(Event event, FullSendEventListener sendEventListener);

    void cancelRecognition();

    void cancelRecognition(String dialog_id);
}
