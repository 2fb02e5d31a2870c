/*
 * Holds one string inside a Payload subclass and carries it across an IParcel. writeToParcel lets
 * Payload write its own data first and then appends the string. The IParcel constructor, reached
 * through CREATOR, reads the data back in that same order. Equality and hashing look only at the
 * string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systementer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class AudioOnly extends Payload implements IParcelable {
    private String audioonly;

    public AudioOnly() {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Two instances are equal when both strings are null or both match by String.equals. Nothing
     * inherited from Payload is compared, so objects that differ only in Payload state compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) return true;
        if (!(o instanceof AudioOnly)) return false;

        AudioOnly audioOnly = (AudioOnly) o;
        if (getAudioonly() != null) {
            result = getAudioonly().equals(audioOnly.getAudioonly());
        } else {
            result = audioOnly.getAudioonly() == null;
        }

        return result;
    }

    public String getAudioonly() {
        return audioonly;
    }

    @Override
    public int hashCode() {
        // Null maps to 0 and any other value to String.hashCode, so objects equal under equals
        // always share a hash.
        return getAudioonly() != null ? getAudioonly().hashCode() : 0;
    }

    public void setAudioonly(String audioonly) {
        this.audioonly = audioonly;
    }

    @Override
    public String toString() {
        return MessageFormatter.concatToString(new StringBuilder("AudioOnly{audioonly='"), audioonly, "'}");
    }

    /**
     * The string must come after the Payload data, because the parcel constructor reads Payload
     * first and this field second; swapping the order would misread both.
     */
    @Override
    public void writeToParcel(IParcel dest,int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.audioonly);
    }

    public AudioOnly(IParcel in) {
        super(in);
        this.audioonly = in.readString();
    }

    public static final IParcelable.Creator<AudioOnly> CREATOR = new IParcelable.Creator<AudioOnly>() {
        @Override
        public AudioOnly createFromParcel(IParcel source) {
            return new AudioOnly(source);
        }

        @Override
        public AudioOnly[] newArray(int size) {
            return new AudioOnly[size];
        }
    };
}
