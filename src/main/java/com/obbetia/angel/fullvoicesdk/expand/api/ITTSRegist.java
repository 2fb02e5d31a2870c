package com.obbetia.angel.fullvoicesdk.expand.api;

import java.util.Map;

/** TTS through the full voice SDK. */
public interface ITTSRegist {

    void registTtsCallback(FullTts fullTts);

    void unRegistTtsCallback(FullTts fullTts);

    void startTts(String tts, int queueMode, Map<String, Object> param, String id);

    void startTtsWithParams(String tts, int queueMode, Map<String, Object> param, String id);

    void startTtsDeque(int from, Map<String, Object> param, String id, FullTtsDeque deque);

    void sendTextDeque(String text, String dequeId, boolean interceptWrappers);

    void isSpeaking();

    void stopSpeaking();
}
