/*
 * Describes a keyword detection (the keyword, a confidence score and an angle) layered on the
 * audio of SoundTriggerEvent. Constructors chain from five to six to seven arguments, supplying
 * INVALID_ANGLE and then Type.START. The IParcel constructor reads the three fields back in the
 * order writeToParcel writes them, after the base fields.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * There is no equals or hashCode of its own, so SoundTriggerEvent's versions apply. The keyword,
 * score and angle do not affect equality or hashing.
 */
public class KeywordTriggerEvent extends SoundTriggerEvent {
    private static final long serialVersionUID = 1L;
    /* 角度无效 */
    public static final float INVALID_ANGLE = Float.NaN;
    public static final IParcelable.Creator<KeywordTriggerEvent> CREATOR = new IParcelable.Creator<KeywordTriggerEvent>() {

        @Override
        public KeywordTriggerEvent createFromParcel(IParcel source) {
            return new KeywordTriggerEvent(source);
        }

        @Override
        public KeywordTriggerEvent[] newArray(int size) {
            return new KeywordTriggerEvent[size];
        }
    };

    private String keyword;
    private float confidenceScore;
    /*角度*/
    private float angle;

    public KeywordTriggerEvent() {

    }

    public float getAngle() {
        return angle;
    }

    public float getConfidenceScore() {
        return confidenceScore;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * NaN makes both comparisons false, so an event built without an angle reports none. Accepted
     * values lie in [0, 360): 90 passes, but 360 and -0.5 do not.
     */
    public boolean isAngleAvailable() {
        return angle >= 0 && angle < 360;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setConfidenceScore(float confidenceScore) {
        this.confidenceScore = confidenceScore;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        return "KeywordTriggerEvent{" +
                "keyword='" + keyword + '\'' +
                ", confidenceScore=" + confidenceScore +
                ", angle=" + angle +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order keyword, score, angle must stay in step with the reads in the IParcel
        // constructor. Otherwise each later value lands in the wrong field.
        dest.writeString(keyword);
        dest.writeFloat(confidenceScore);
        dest.writeFloat(angle);
    }

    public KeywordTriggerEvent(IParcel in) {
        super(in);
        keyword = in.readString();
        confidenceScore = in.readFloat();
        angle = in.readFloat();
    }

    public KeywordTriggerEvent(TriggerInfo info, long timestamp, byte[] audioData, String keyword, float confidenceScore) {
        // With no angle given, this uses INVALID_ANGLE, so isAngleAvailable returns false for the
        // result.
        this(info, timestamp, audioData, keyword, confidenceScore, INVALID_ANGLE);
    }

    public KeywordTriggerEvent(TriggerInfo info, long timestamp, byte[] audioData, String keyword, float confidenceScore, float angle) {
        this(info, timestamp, Type.START, audioData, keyword, confidenceScore, angle);
    }

    public KeywordTriggerEvent(TriggerInfo info, long timestamp, Type type, byte[] audioData, String keyword, float confidenceScore, float angle) {
        super(info, timestamp, type, audioData);
        this.keyword = keyword;
        this.confidenceScore = confidenceScore;
        this.angle = angle;
    }
}
