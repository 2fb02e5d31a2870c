/*
 * Wraps one data string as a Payload with value equality, a readable toString and parcel
 * round-tripping. Parcel support comes through Payload, whose describeContents and writeToParcel
 * are overridden here.
 */
package com.obbetia.ai.ourex.nlu.message.responese.homeguidance;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class Function extends Payload {
    private String data;

    public Function() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass of Function can compare equal if super.equals also
        // passes. A null argument fails this check and returns false.
        if (!(o instanceof Function)) return false;
        if (!super.equals(o)) return false;
        Function function = (Function) o;
        return Objects.equals(getData(), function.getData());
    }

    public String getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getData());
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Function{" +
                "data='" + data + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Payload state is written first and data last, matching the IParcel constructor, which
        // reads the superclass fields in super(parcelable) before reading data.
        super.writeToParcel(dest, flags);
        dest.writeString(data);
    }

    public Function(IParcel parcelable) {
        super(parcelable);
        data = parcelable.readString();
    }

    public static final IParcelable.Creator<Function> CREATOR = new IParcelable.Creator<Function>() {
        @Override
        public Function createFromParcel(IParcel parcelable) {
            return new Function(parcelable);
        }

        @Override
        public Function[] newArray(int size) {
            return new Function[size];
        }
    };
}
