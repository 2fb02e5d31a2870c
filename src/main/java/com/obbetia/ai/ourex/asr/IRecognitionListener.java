package com.obbetia.ai.ourex.asr;

import java.util.Map;

/** Receives the steps of a speech recognition, from ready to results. */
public interface IRecognitionListener {

    void onReadyForSpeech(Map<String, Object> params);

    void onBeginningOfSpeech();

    void onRmsChanged(float rmsdB);

    void onBufferReceived(byte[] buffer);

    void onEndOfSpeech();

    void onError(int error);

    void onPartialResults(Map<String, Object> partialResults);

    void onResults(Map<String, Object> results);

    void onEvent(int eventType, Map<String, Object> params);
}
