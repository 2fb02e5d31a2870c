/*
 * Holds a channel's identifiers, names and two int codes, and carries them across process
 * boundaries as a Parcelable. writeToParcel writes five values in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package veldatia.sal.tv;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CCChannel implements Parcelable {
    public String id;
    public String name;
    public String displayName;
    public int flag;
    public int type;

    public CCChannel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: strings id, name, displayName, then ints
        // flag, type. Swapping two writes would shift every later read.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeInt(this.flag);
        dest.writeInt(this.type);
    }

    public CCChannel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.flag = in.readInt();
        this.type = in.readInt();
    }

    /**
     * Android's Parcel machinery looks up this static field to rebuild instances, and newArray
     * only allocates empty slots.
     */
    public static final Creator<CCChannel> CREATOR = new Creator<CCChannel>() {
        @Override
        public CCChannel createFromParcel(Parcel source) {
            return new CCChannel(source);
        }

        @Override
        public CCChannel[] newArray(int size) {
            return new CCChannel[size];
        }
    };

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelFalg {
        int FLAG_ENABLE = 1;
        int FLAG_SKIP = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ChanneType {
        int TV = 1;
        int RADIO = 2;
    }
}
