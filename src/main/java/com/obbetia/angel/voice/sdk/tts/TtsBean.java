package com.obbetia.angel.voice.sdk.tts;

import java.util.Map;

/** A TTS request held until the voice service is connected. */
public class TtsBean {
    private final String tts;
    private final int queueMode;
    private final Map<String, Object> param;
    private final String id;

    public TtsBean(String tts, int queueMode, Map<String, Object> param, String id) {
        this.tts = tts;
        this.queueMode = queueMode;
        this.param = param;
        this.id = id;
    }

    public String getTts() {
        return tts;
    }

    public int getQueueMode() {
        return queueMode;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public String getId() {
        return id;
    }
}
