/*
 * Adds a raw audio byte array to TriggerEvent and serves as the base for the keyword and hot-word
 * events. The full constructor copies the array it receives, while setAudioData and getAudioData
 * hand over the stored array itself. equals and hashCode work on array contents rather than
 * identity.
 */
package com.obbetia.ai.ourex.trigger;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Arrays;

public class SoundTriggerEvent extends TriggerEvent {
    private static final long serialVersionUID = 1L;
    public static final IParcelable.Creator<SoundTriggerEvent> CREATOR = new IParcelable.Creator<SoundTriggerEvent>() {

        @Override
        public SoundTriggerEvent createFromParcel(IParcel source) {
            return new SoundTriggerEvent(source);
        }

        @Override
        public SoundTriggerEvent[] newArray(int size) {
            return new SoundTriggerEvent[size];
        }
    };
    private byte[] audioData;

    public SoundTriggerEvent() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SoundTriggerEvent that = (SoundTriggerEvent) o;
        // Arrays.equals compares contents, so separate buffers with identical bytes are equal. Two
        // null buffers are equal as well.
        return Arrays.equals(audioData, that.audioData);
    }

    public byte[] getAudioData() {
        return audioData;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Arrays.hashCode(audioData);
        return result;
    }

    /**
     * Returns false both for a null array and for an empty one.
     */
    public boolean isAudioDataAvailable() {
        return getAudioData() != null && getAudioData().length > 0;
    }

    public void setAudioData(byte[] audioData) {
        this.audioData = audioData;
    }

    @Override
    public String toString() {
        return "SoundTriggerEvent{" +
                "audioData=" + Arrays.toString(audioData) +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(audioData);
    }

    public SoundTriggerEvent(IParcel in) {
        super(in);
        audioData = in.createByteArray();
    }

    public SoundTriggerEvent(TriggerInfo info, long timestamp, byte[] audioData) {
        this(info, timestamp, Type.START, audioData);
    }

    public SoundTriggerEvent(TriggerInfo info, long timestamp, Type type, byte[] audioData) {
        super(info, timestamp, type);

        // A null array stays null instead of being copied. Otherwise the copy keeps later changes
        // to the caller's buffer out of this event.
        if (audioData != null)
            this.audioData = Arrays.copyOf(audioData, audioData.length);
    }
}
