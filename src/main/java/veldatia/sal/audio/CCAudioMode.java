/*
 * Carries one sound mode as an integer type code plus an optional display label, and lets it cross
 * process boundaries as a Parcelable. writeToParcel writes the type then the label, and the Parcel
 * constructor reads them back in that same order for CREATOR to rebuild instances; changing the
 * order on one side alone would misread the fields.
 */
package veldatia.sal.audio;

import android.os.Parcel;
import android.os.Parcelable;

public class CCAudioMode implements Parcelable {
    /**
     * SOUND_MODE_CUSTOM and CC_AUDIO_MODE_MAX both equal 11, one past the highest CC_AUDIO_MODE
     * constant, AUTO at 10.
     */
    public static final int SOUND_MODE_CUSTOM=11;

    public static final int CC_AUDIO_MODE_STANDARD = 0;
    public static final int CC_AUDIO_MODE_MUSIC = 1;
    public static final int CC_AUDIO_MODE_NEWS = 2;
    public static final int CC_AUDIO_MODE_MOVIE = 3;
    public static final int CC_AUDIO_MODE_3D_MOVIE_EFFECT = 4;
    public static final int CC_AUDIO_MODE_USER = 5;
    public static final int CC_AUDIO_MODE_SPORT = 6;
    public static final int CC_AUDIO_MODE_GAME = 7;
    public static final int CC_AUDIO_MODE_CARE = 8;
    public static final int CC_AUDIO_MODE_AI = 9;
    public static final int CC_AUDIO_MODE_AUTO = 10;
    public static final int CC_AUDIO_MODE_MAX = 11;

    public int type;
    public String label;

    /**
     * The no-argument constructor leaves type at 0, which matches CC_AUDIO_MODE_STANDARD, and
     * label null.
     */
    public CCAudioMode() {
    }

    public CCAudioMode(int type) {
        this.type = type;
    }

    public CCAudioMode(int type, String label) {
        this.type = type;
        this.label = label;
    }

    @Override
    public String toString() {
        return "CCAudioMode{" +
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

    public CCAudioMode(Parcel in) {
        this.type = in.readInt();
        this.label = in.readString();
    }

    public static final Creator<CCAudioMode> CREATOR = new Creator<CCAudioMode>() {
        @Override
        public CCAudioMode createFromParcel(Parcel source) {
            return new CCAudioMode(source);
        }

        @Override
        public CCAudioMode[] newArray(int size) {
            return new CCAudioMode[size];
        }
    };
}
