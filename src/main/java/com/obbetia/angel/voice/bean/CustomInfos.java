/*
 * Carries an input string, a coordinate string and a list of ScenesInfo entries across process
 * boundaries through Android's Parcel. writeToParcel first writes the inherited type through
 * VoiceParcelable, then input, the typed list and coordinate. The Parcel constructor reads them
 * back in that same order. Parcel stores values by position, not by name, so any new field must go
 * at the same place in both methods.
 */
package com.obbetia.angel.voice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomInfos extends VoiceParcelable implements Parcelable {
    private String input;
    private List<ScenesInfo> infos;
    private String coordinate;

    public String getCoordinate() {
        return coordinate;
    }

    public List<ScenesInfo> getInfos() {
        return infos;
    }

    public String getInput() {
        return input;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setInfos(List<ScenesInfo> infos) {
        this.infos = infos;
    }

    public void setInput(String input) {
        this.input = input;
    }

    @Override
    public String toString() {
        return "CustomInfos{" +
                "input='" + input + '\'' +
                ", coordinate='" + coordinate + '\'' +
                ", infos=" + infos +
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
        dest.writeString(input);
        // writeTypedList stores a count and then each element through ScenesInfo.writeToParcel. A
        // null list is stored as a marker that createTypedArrayList turns back into null rather
        // than an empty list.
        dest.writeTypedList(infos);
        dest.writeString(coordinate);
    }

    public CustomInfos() {
    }

    public CustomInfos(Parcel in) {
        // Consumes the type string that super.writeToParcel wrote before this class's own fields.
        super(in);
        this.input = in.readString();
        this.infos = in.createTypedArrayList(ScenesInfo.CREATOR);
        this.coordinate = in.readString();
    }

    /**
     * newArray only allocates the array and leaves every slot null; createFromParcel does the
     * actual reading.
     */
    public static final Parcelable.Creator<CustomInfos> CREATOR = new Parcelable.Creator<CustomInfos>() {
        @Override
        public CustomInfos createFromParcel(Parcel source) {
            return new CustomInfos(source);
        }

        @Override
        public CustomInfos[] newArray(int size) {
            return new CustomInfos[size];
        }
    };
}
