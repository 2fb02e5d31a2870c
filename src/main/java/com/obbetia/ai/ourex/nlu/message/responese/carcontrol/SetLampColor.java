/*
 * Adds one string, value, to the Payload base data and serializes it through IParcel.
 * writeToParcel emits the base fields and then the string. The IParcel constructor, used by
 * CREATOR, reads them back in the same sequence so that the streams stay aligned.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetLampColor extends Payload {
    /**
     * Null until setValue is called.
     */
    private String value;

    public SetLampColor() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SetLampColor{" +
                "value='" + value + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetLampColor)) return false;
        if (!super.equals(o)) return false;
        SetLampColor that = (SetLampColor) o;
        // Null-tolerant comparison: two instances with null values are equal if their base parts
        // are.
        return Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        // The hash covers the base hash and value, so equal objects produce equal hashes.
        return Objects.hash(super.hashCode(), getValue());
    }

    public static final IParcelable.Creator<SetLampColor> CREATOR = new IParcelable.Creator<SetLampColor>() {
        @Override
        public SetLampColor createFromParcel(IParcel source) {
            return new SetLampColor(source);
        }

        @Override
        public SetLampColor[] newArray(int size) {
            return new SetLampColor[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetLampColor(IParcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the base fields before this string.
        this.value = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.value);
    }
}
