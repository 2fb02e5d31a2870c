/*
 * Holds a longitude and latitude pair, both as strings, as a payload that can be written to and
 * rebuilt from an IParcel. writeToParcel writes the Payload part and then longitude before
 * latitude, and the IParcel constructor reads them back in that same order.
 */
package com.obbetia.ai.ourex.nlu.message.request.upload;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

import unnamed.MessageFormatter;

public class SetLocation extends Payload {
    private String longitude;
    private String latitude;

    public SetLocation() {
    }

    /**
     * Reads longitude and then latitude after super(in), mirroring writeToParcel; swapping either
     * side would exchange the coordinates without any error.
     */
    public SetLocation(final IParcel in) {
        super(in);
        longitude = in.readString();
        latitude = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass test, a subclass instance never equals a SetLocation. Only the
        // two coordinate strings are compared and Payload's equals is not called, so hashCode
        // below hashes just those two as well.
        if (o == null || getClass() != o.getClass()) return false;
        SetLocation that = (SetLocation) o;
        return Objects.equals(longitude, that.longitude) &&
                Objects.equals(latitude, that.latitude);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(longitude, latitude);
    }

    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("SetLocation{longitude='").append(longitude)
                .append("', latitude='"), latitude, "'}");
    }

    @Override
    public void writeToParcel(final IParcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(longitude);
        dest.writeString(latitude);
    }

    public static final IParcelable.Creator<SetLocation> CREATOR = new IParcelable.Creator<SetLocation>() {

        @Override
        public SetLocation createFromParcel(IParcel in) {
            return new SetLocation(in);
        }

        @Override
        public SetLocation[] newArray(int size) {
            return new SetLocation[size];
        }
    };
}
