/*
 * Carries one audio output device as an integer type code and an optional label, and parcels them
 * in the same type-then-label order as CCAudioMode, read back by the Parcel constructor through
 * CREATOR.
 */
package veldatia.sal.audio;

import android.os.Parcel;
import android.os.Parcelable;

public class CCAudioOutput implements Parcelable {
    /**
     * Only two output codes are defined, 0 for local and 1 for Bluetooth; type is a plain int, so
     * nothing stops other values from being stored or parcelled.
     */
    public static final int AUDIO_OUT_LOCAL     = 0;
    public static final int AUDIO_OUT_BLUETOOTH = 1;

    public int type;
    public String label;

    public CCAudioOutput(){}

    public CCAudioOutput(int type){
        this.type = type;
    }

    public CCAudioOutput(int type , String label){
        this.type = type;
        this.label = label;
    }

    @Override
    public String toString() {
        // A null label prints as label='null', since string concatenation turns null into that
        // text.
        return "CCAudioOutput{" +
                "type=" + type +
                ", label='" + label + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.label);
    }

    public CCAudioOutput(Parcel in) {
        this.type = in.readInt();
        this.label = in.readString();
    }

    public static final Creator<CCAudioOutput> CREATOR = new Creator<CCAudioOutput>() {
        @Override
        public CCAudioOutput createFromParcel(Parcel source) {
            return new CCAudioOutput(source);
        }

        @Override
        public CCAudioOutput[] newArray(int size) {
            return new CCAudioOutput[size];
        }
    };
}
