/*
 * Carries an audio format string and a profile string, stored after the inherited Payload state in
 * a parcel. CREATOR rebuilds an instance through the parcel constructor, which reads the strings
 * in the same order. Public constants and static getters expose format and profile texts that
 * callers can put into those fields. equals and hashCode are built from the two strings.
 */
package com.obbetia.ai.ourex.nlu.message.responese.speechrecognizer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ListenStartedPayload extends Payload {
    public static final String FORMAT = "AUDIO_L16_RATE_16000_CHANNELS_1";
    public static final String FORMATBV = "AUDIO_L16_RATE_16000_CHANNELS_1_COMPRESSION_BV";
    public static final String PROFILE_CLOSE_TALK = "CLOSE_TALK";
    private static final long serialVersionUID = 1L;


    /**
     * Each static getter returns the same text as the matching constant above, so the two can be
     * used interchangeably; changing one without the other would make them disagree.
     */
    public static String getFORMAT(){
        return "AUDIO_L16_RATE_16000_CHANNELS_1";
    }
    public static String getFORMATBV(){
        return "AUDIO_L16_RATE_16000_CHANNELS_1_COMPRESSION_BV";
    }
    public static String getProfileCloseTalk(){
        return "CLOSE_TALK";
    }


    public static final IParcelable.Creator<ListenStartedPayload> CREATOR = new IParcelable.Creator<ListenStartedPayload>() {
        @Override
        public ListenStartedPayload createFromParcel(IParcel source) {
            return new ListenStartedPayload(source);
        }

        @Override
        public ListenStartedPayload[] newArray(int size) {
            return new ListenStartedPayload[size];
        }
    };

    private String format;
    private String profile;

    public ListenStartedPayload() {
    }

    /**
     * Reads format and then profile after the base fields, the exact order in which writeToParcel
     * writes them.
     */
    public ListenStartedPayload(IParcel in) {
        super(in);
        this.format = in.readString();
        this.profile = in.readString();
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.format);
        dest.writeString(this.profile);
    }

    @Override
    public String toString() {
        return "ListenStartedPayload{" +
                "format='" + format + '\'' +
                ", profile='" + profile + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListenStartedPayload that = (ListenStartedPayload) o;
        // Each field is compared null-safely: the values are equal when both are null or both hold
        // equal text.
        if (format != null ? !format.equals(that.format) : that.format != null) return false;
        return profile != null ? profile.equals(that.profile) : that.profile == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; with both fields null the result is 31*0+0 = 0.
        int result = format != null ? format.hashCode() : 0;
        result = 31 * result + (profile != null ? profile.hashCode() : 0);
        return result;
    }
}
