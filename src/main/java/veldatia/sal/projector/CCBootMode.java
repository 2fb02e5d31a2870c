/*
 * Parcelable pair of a boot mode type code and a display label, used as the argument and result of
 * IProjector's boot mode methods.
 */
package veldatia.sal.projector;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MessageFormatter;

public class CCBootMode implements Parcelable {

    /**
     * Type values. The type field is public and is never checked against them, and the no-argument
     * constructor leaves it at 0, the homepage value.
     */
    public static final int CC_BOOT_HOMEPAGE = 0;
    public static final int CC_BOOT_SOURCE = 1;
    public int type;
    public String label;

    public CCBootMode() {
    }

    public CCBootMode(int type) {
        this.type = type;
    }

    public CCBootMode(int type, String label) {
        this.type = type;
        this.label = label;
    }

    @Override
    public String toString() {
        return MessageFormatter.appendStringAndClose(new StringBuilder("CCBootMode{type=").append(type)
                .append(", label='"), label, "'}");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int before the string, and CCBootMode(Parcel) reads them in the same order; a
        // null label goes through writeString and comes back as null.
        dest.writeInt(this.type);
        dest.writeString(this.label);
    }

    public CCBootMode(Parcel in) {
        this.type = in.readInt();
        this.label = in.readString();
    }


    public static final Creator<CCBootMode> CREATOR = new Creator<CCBootMode>() {
        @Override
        public CCBootMode createFromParcel(Parcel in) {
            return new CCBootMode(in);
        }

        @Override
        public CCBootMode[] newArray(int size) {
            return new CCBootMode[size];
        }
    };
}
