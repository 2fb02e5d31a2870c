/*
 * Base Parcelable carrying a single type string, extended by ScenesInfo and CustomInfos. Its
 * writeToParcel writes type first and its Parcel constructor reads type first. Subclasses must
 * call super in both methods before handling their own fields.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceParcelable implements Parcelable {
    private String type;

    public VoiceParcelable() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoiceParcelable{" +
                "type=" + type +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }


    public VoiceParcelable(Parcel in) {
        this.type = in.readString();
    }

    /**
     * Rebuilds only the base class and stops after the type string; a subclass parcel needs that
     * subclass's own CREATOR.
     */
    public static final Parcelable.Creator<VoiceParcelable> CREATOR = new Parcelable.Creator<VoiceParcelable>() {
        @Override
        public VoiceParcelable createFromParcel(Parcel source) {
            return new VoiceParcelable(source);
        }

        @Override
        public VoiceParcelable[] newArray(int size) {
            return new VoiceParcelable[size];
        }
    };
}
