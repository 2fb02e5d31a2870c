package com.obbetia.ai.ourex.nlu.message.request.audioplayer;

import com.obbetia.ai.ourex.nlu.message.Payload;

/**
 * Payload of the audio player events: the token of the audio item and the playback offset.
 */
public class AudioPlayerPayload extends Payload {

    private final String token;
    private final long offsetInMilliseconds;

    public AudioPlayerPayload(String token, long offsetInMilliseconds) {
        this.token = token;
        this.offsetInMilliseconds = offsetInMilliseconds;
    }

    public String getToken() {
        return token;
    }

    public long getOffsetInMilliseconds() {
        return offsetInMilliseconds;
    }
}
