/*
 * Parcelable entry holding an id, a list of content strings, a parms string and a coordinate; it
 * is the element type of the CustomInfos list. Writing passes through VoiceParcelable for the type
 * string, then writes id, contents, parms and coordinate. The Parcel constructor reads them in the
 * same order, and the two must change together because Parcel has no field names.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ScenesInfo extends VoiceParcelable implements Parcelable {
    private String id;
    private List<String> contents;
    private String parms;
    private String coordinate;

    public List<String> getContents() {
        return contents;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getId() {
        return id;
    }

    public String getParms() {
        return parms;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParms(String parms) {
        this.parms = parms;
    }

    @Override
    public String toString() {
        return "ScenesInfo{" +
                "id='" + id + '\'' +
                ", contents=" + contents +
                ", parms='" + parms + '\'' +
                ", coordinate='" + coordinate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the parent's type first, so it must be written first
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        // writeStringList stores a count and then each string. A null list is stored as a marker
        // that createStringArrayList turns back into null, so null survives the round trip instead
        // of becoming an empty list.
        dest.writeStringList(this.contents);
        dest.writeString(this.parms);
        dest.writeString(this.coordinate);
    }

    public ScenesInfo() {
    }

    public ScenesInfo(Parcel in) {
        // Reads the type string first, because super.writeToParcel wrote it ahead of this class's
        // fields.
        super(in);
        this.id = in.readString();
        this.contents = in.createStringArrayList();
        this.parms = in.readString();
        this.coordinate = in.readString();
    }

    /**
     * CustomInfos passes this CREATOR to createTypedArrayList to rebuild each element of its list.
     */
    public static final Parcelable.Creator<ScenesInfo> CREATOR = new Parcelable.Creator<ScenesInfo>() {
        @Override
        public ScenesInfo createFromParcel(Parcel source) {
            return new ScenesInfo(source);
        }

        @Override
        public ScenesInfo[] newArray(int size) {
            return new ScenesInfo[size];
        }
    };
}
