/*
 * Plain holder that pairs a VoiceHeader with a VoicePayload. Neither is created by default, so
 * both getters return null until they are set.
 */
package com.obbetia.angel.voice.bean;

public class VoiceBody {
    private VoiceHeader header;
    private VoicePayload payload;

    public VoiceHeader getHeader() {
        return header;
    }

    public VoicePayload getPayload() {
        return payload;
    }

    public void setHeader(VoiceHeader header) {
        this.header = header;
    }

    public void setPayload(VoicePayload payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Uses the header's and payload's own toString; a part that was never set prints as null.
        return "VoiceBody{" +
                "header=" + header +
                ", payload=" + payload +
                '}';
    }
}
