/*
 * Holds one data string as a Payload that can be compared by value and converted to and from an
 * IParcel through writeToParcel and the IParcel constructor, which CREATOR exposes.
 */
package com.obbetia.ai.ourex.nlu.message.responese.homeguidance;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class LeftTips extends Payload {
    private String data;

    public LeftTips() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check rejects null and any object that is not a LeftTips. Subclasses can
        // pass it, so equality then depends on super.equals and the data string.
        if (!(o instanceof LeftTips)) return false;
        if (!super.equals(o)) return false;
        LeftTips leftTips = (LeftTips) o;
        return Objects.equals(getData(), leftTips.getData());
    }

    public String getData() {
        return data;
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with data, so two objects that are equal under equals give
        // the same hash.
        return Objects.hash(super.hashCode(), getData());
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LeftTips{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    /**
     * Reads in the order writeToParcel wrote: the superclass state inside super(parcelable), then
     * data.
     */
    public LeftTips(IParcel parcelable) {
        super(parcelable);
        data = parcelable.readString();
    }

    public static final IParcelable.Creator<LeftTips> CREATOR = new IParcelable.Creator<LeftTips>() {
        @Override
        public LeftTips createFromParcel(IParcel parcelable) {
            return new LeftTips(parcelable);
        }

        @Override
        public LeftTips[] newArray(int size) {
            return new LeftTips[size];
        }
    };
}
