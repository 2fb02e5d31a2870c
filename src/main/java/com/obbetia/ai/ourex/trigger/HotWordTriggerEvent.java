/*
 * Describes a hot-word detection: the word, a confidence score, an angle, an id and a sent-query
 * flag, layered on the audio held by SoundTriggerEvent. The shorter constructors fill defaults and
 * chain to the full one. A missing angle becomes INVALID_ANGLE and a missing type becomes
 * Type.START. The IParcel constructor reads back what writeToParcel writes, in the same order,
 * after the base fields.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * There is no equals or hashCode here, so SoundTriggerEvent's versions apply. Those compare audio
 * bytes and base fields, not the word, score, angle or id.
 */
public class HotWordTriggerEvent extends SoundTriggerEvent {
    private static final long serialVersionUID = 1L;
    /* 角度无效 */
    public static final float INVALID_ANGLE = Float.NaN;

    public static final IParcelable.Creator<HotWordTriggerEvent> CREATOR = new IParcelable.Creator<HotWordTriggerEvent>() {

        @Override
        public HotWordTriggerEvent createFromParcel(IParcel source) {
            return new HotWordTriggerEvent(source);
        }

        @Override
        public HotWordTriggerEvent[] newArray(int size) {
            return new HotWordTriggerEvent[size];
        }
    };
    private String hotWord;
    private float confidenceScore;
    /*角度*/
    private float angle;

    /**
     * No constructor sets this, so it stays false unless setHasSendQuery or the IParcel
     * constructor assigns it.
     */
    private boolean hasSendQuery;

    /**
     * Only the eight-argument constructor and setId assign this. Every other constructor leaves it
     * 0.
     */
    private int id;

    public HotWordTriggerEvent() {

    }

    public float getAngle() {
        return angle;
    }

    public float getConfidenceScore() {
        return confidenceScore;
    }

    public String getHotWord() {
        return hotWord;
    }

    public int getId() {
        return id;
    }

    /**
     * NaN fails both comparisons, so INVALID_ANGLE reports false. The range is half-open: 0 and
     * 359.5 pass, but 360 and -1 do not.
     */
    public boolean isAngleAvailable() {
        return angle >= 0 && angle < 360;
    }

    public boolean isHasSendQuery() {
        return hasSendQuery;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setConfidenceScore(float confidenceScore) {
        this.confidenceScore = confidenceScore;
    }

    public void setHasSendQuery(boolean hasSendQuery) {
        this.hasSendQuery = hasSendQuery;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "HotWordTriggerEvent{" +
                "hotWord='" + hotWord + '\'' +
                ", confidenceScore=" + confidenceScore +
                ", angle=" + angle +
                ", hasSendQuery=" + hasSendQuery +
                ", id=" + id +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(hotWord);
        dest.writeFloat(confidenceScore);
        dest.writeFloat(angle);
        // The IParcel constructor restores this with readByte() != 0, so any non-zero byte becomes
        // true.
        dest.writeByte((byte) (hasSendQuery ? 1 : 0)); // use byte to store boolean.
    }

    public HotWordTriggerEvent(IParcel in) {
        super(in);
        hotWord = in.readString();
        confidenceScore = in.readFloat();
        angle = in.readFloat();
        hasSendQuery = in.readByte() != 0;
    }

    /**
     * In the five-argument form, angle defaults to INVALID_ANGLE, and the six-argument form then
     * supplies Type.START.
     */
    public HotWordTriggerEvent(TriggerInfo info, long timestamp, byte[] audioData, String hotWord, float confidenceScore) {
        this(info, timestamp, audioData, hotWord, confidenceScore, INVALID_ANGLE);
    }

    public HotWordTriggerEvent(TriggerInfo info, long timestamp, byte[] audioData, String hotWord, float confidenceScore, float angle) {
        this(info, timestamp, Type.START, audioData, hotWord, confidenceScore, angle);
    }

    /**
     * This is the common end of the chain. id is not passed here and stays 0.
     */
    public HotWordTriggerEvent(TriggerInfo info, long timestamp, Type type, byte[] audioData, String hotWord, float confidenceScore, float angle) {
        super(info, timestamp, type, audioData);
        this.hotWord = hotWord;
        this.confidenceScore = confidenceScore;
        this.angle = angle;
    }

    public HotWordTriggerEvent(TriggerInfo info, long timestamp, Type type, byte[] audioData, int id, String hotWord, float confidenceScore, float angle) {
        super(info, timestamp, type, audioData);
        this.id = id;
        this.hotWord = hotWord;
        this.confidenceScore = confidenceScore;
        this.angle = angle;
    }
}
