/*
 * Holds a three-part version (major, minor, rev) as an immutable value that can be compared,
 * hashed, sent through an Android Parcel, and shown either as a dotted name or as one long code.
 * CREATOR rebuilds an instance from the three ints that writeToParcel writes.
 */
package veldatia.sal.platform.systeminfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.MessageFormatter;

public class Version implements Parcelable {

    private final int major;
    private final int minor;
    private final int rev;

    public Version(int major, int minor, int rev) {
        this.major = major;
        this.minor = minor;
        this.rev = rev;
    }

    /**
     * Builds a format pattern through MessageFormatter from the width and the pieces "%0" and "d",
     * then applies it to value with String.format.
     */
    private String fillString(int value, int length) {
        String result = MessageFormatter.padFormat(length, "%0", "d");
        result = String.format(result, value);
        return result;
    }

    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * Widths passed to fillString for the minor and rev parts of getVersionName; the major part is
     * written with no width.
     */
    private static int MINOR_VERSION_LENGHT = 2;
    private static int REV_VERSION_LENGHT = 6;

    private String getMajorStr() {
        return Integer.toString(major);
    }

    private String getMinorStr() {
        return fillString(minor, MINOR_VERSION_LENGHT);
    }

    private String getRevStr() {
        return fillString(rev, REV_VERSION_LENGHT);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRev() {
        return rev;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Version.
        if (o == null || getClass() != o.getClass()) return false;

        Version version = (Version) o;

        return major == version.major
                && minor == version.minor
                && rev == version.rev;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal versions give equal hash
        // codes.
        return hash(major, minor, rev);
    }

    @Override
    public String toString() {
        return MessageFormatter.appendIntAndClose(new StringBuilder("Version{major=").append(major)
                .append(", minor=").append(minor).append(", rev="), rev, '}');
    }


    /**
     * major * 10^8 + minor * 10^6 + rev, so 6.10.170922 gives 610170922. A version with no major
     * (-1) gives -1.
     */
    public long getVersionCode() {
        // Any negative major gives -1, not only -1 itself. The long literals keep the sum in long
        // arithmetic: a major of 25 gives 2,500,000,000, past the int range. Codes of distinct
        // versions stay apart only while minor is under 100 and rev is under 1,000,000.
        return major < 0 ? -1 : major * 100000000L + minor * 1000000L + rev;
    }

    public String getVersionName() {
        return getMajorStr() + "." + getMinorStr() + "." + getRevStr();
    }

    // Parcelable

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel in) {
            return new Version(in);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes major, minor, rev in that order; Version(Parcel) reads in the same order, so both
        // must change together.
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.rev);
    }

    public Version(Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
        this.rev = in.readInt();
    }
}
