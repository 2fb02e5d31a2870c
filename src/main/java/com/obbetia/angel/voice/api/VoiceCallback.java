/*
 * Listener contract for events from the voice service: speech start and end, partial and final
 * recognition text, errors, input level, triggers, speech start and finish keyed by id, directives
 * and cancellations.
 */
package com.obbetia.angel.voice.api;

import com.obbetia.ai.ourex.nlu.message.responese.Directive;

public interface VoiceCallback {

    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onResult(String result);

    void onPartialResults(String result);

    void onFinalReconnition(String result);

    void onError(int errorCode);

    void onRmsChanged(float rmsdB);

    void onTrigger(String action , String json);

    void onTtsStart(String tid);

    void onTtsDone(String tid);

    void onDirective(Directive directive);

    void onVoiceCanceled(String clientToken);

    @Deprecated
    void onHandleDirective(String json);
}
