package com.obbetia.angel.voice.bean;

/**
 * Data a client sends to the voice service, as JSON: an event type and its value, as
 * sendVoiceEvent carries them.
 */
public class EventData {
    private int type;
    private String value;

    public EventData() {
    }

    public EventData(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
