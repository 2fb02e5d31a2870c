/*
 * Describes one TV input source with its names, index, type, signal state and HDMI details, and
 * passes it between processes as a Parcelable. Identity rests on id alone, since equals and
 * hashCode both look only at id. Two instances therefore match as map keys or list entries even
 * when their names or signal state differ. The Parcel constructor mirrors writeToParcel field for
 * field.
 */
package veldatia.sal.tv;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class CCSourceInfo implements Parcelable {


    public String id;
    public String name;
    public String displayName;
    public int index;
    public int currentType;
    public boolean isHDMISupportARC;
    public int signalState;
    public String hdmiResolution;
    public String hdmiVersionName;

    public CCSourceInfo() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
        int HDMI = 1;
        int AV = 2;
        int ATV = 3;
        int DVBC = 4;
        int DTMB = 5;
        int YUV = 7;
        int VGA = 8;
        int VOD = 9;
        int REMEMBER = 10;
        int EXTERNAL = 11;
        int IPLIVE = 12;
        int DP = 13;
        int LIVE = 14;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceSignalState {
        /**
         * 有有效信号 可播放
         */
        int PLAY = 1;
        /**
         * 无信号
         */
        int NOSIGNAL = 2;
        /**
         * 有信号无EPG
         */
        int NOEPG = 3;
        /**
         * 有http签名鉴权的网路信号
         */
        int NET = 4;
        /**
         * http签名鉴权的网路地址无网络
         */
        int NONET = 5;
        /**
         * 当前频道无法播放(频率信号错误等)
         */
        int CURRENTCHANNEL_NO_PLAY = 6;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Comparison that tolerates null: two nulls are equal, a null and a non-null are not, and
     * otherwise the first object's equals decides.
     */
    private static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required rather than instanceof, so a subclass instance never
        // equals a plain CCSourceInfo even when the id is the same.
        if (o == null || getClass() != o.getClass()) return false;
        CCSourceInfo sourceInfo = (CCSourceInfo) o;
        return equals(id, sourceInfo.id);
    }

    /**
     * Arrays.hashCode of a one-element array gives 31 plus the element's hash, so a null id hashes
     * to 31.
     */
    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public int hashCode() {
        // The hash is built from id only, to stay consistent with equals.
        return hash(id);
    }

    @Override
    public String toString() {
        return "SourceInfo={" +
                "id=" + id +
                ", name=" + name +
                ", displayName=" + displayName +
                ", index=" + index +
                ", isHDMISupportARC=" + isHDMISupportARC +
                ", hdmiResolution=" + hdmiResolution +
                ", hdmiVersionName=" + hdmiVersionName +
                ", signalState=" + signalState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        // The ints go out as currentType, signalState, index, which is not their declaration
        // order. The constructor reads them in this same order, so both sides must change
        // together.
        dest.writeInt(this.currentType);
        dest.writeInt(this.signalState);
        dest.writeInt(this.index);
        dest.writeInt(this.isHDMISupportARC ? 1 : 0);
        dest.writeString(this.hdmiResolution);
        dest.writeString(this.hdmiVersionName);
    }

    public CCSourceInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.currentType = in.readInt();
        this.signalState = in.readInt();
        this.index = in.readInt();
        // The boolean travels as an int, and only 1 reads back as true; any other value becomes
        // false.
        this.isHDMISupportARC = in.readInt() == 1;
        this.hdmiResolution = in.readString();
        this.hdmiVersionName = in.readString();
    }

    public static final Parcelable.Creator<CCSourceInfo> CREATOR = new Parcelable.Creator<CCSourceInfo>() {
        @Override
        public CCSourceInfo createFromParcel(Parcel source) {
            return new CCSourceInfo(source);
        }

        @Override
        public CCSourceInfo[] newArray(int size) {
            return new CCSourceInfo[size];
        }
    };
}
