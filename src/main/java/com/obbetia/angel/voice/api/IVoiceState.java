/*
 * Listener for one recognition round: speech start, volume, end, errors, partial and final text,
 * directives, trigger, and TTS start and finish.
 */
package com.obbetia.angel.voice.api;

public interface IVoiceState {

    void onBeginningOfSpeech();

    void onRmsChanged(float rmsdB);

    void onEndOfSpeech();

    void onError(int error);

    void onPartResult(String partResult);

    void onFinalResult(String finalText);

    void onDirective(int code,String value);

    void onTrigger();

    void onTTSStart(String content);

    void onTTSDone(String content);

}
