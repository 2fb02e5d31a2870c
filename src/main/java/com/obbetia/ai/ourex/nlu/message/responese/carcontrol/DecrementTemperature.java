/*
 * Carries one int value as a parcelable payload. Payload's fields are written and read before the
 * int, in the same order on both sides, and equality and hashing combine Payload's result with the
 * value.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class DecrementTemperature extends Payload {
    public static final IParcelable.Creator<DecrementTemperature> CREATOR = new IParcelable.Creator<DecrementTemperature>() {
        @Override
        public DecrementTemperature createFromParcel(IParcel source) {
            return new DecrementTemperature(source);
        }

        @Override
        public DecrementTemperature[] newArray(int size) {
            return new DecrementTemperature[size];
        }
    };
    /**
     * Stays 0 after the no-arg constructor until setValue is called.
     */
    private int value;

    public DecrementTemperature() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DecrementTemperature))
            return false;
        // Payload's equality must also hold; a matching value alone is not enough.
        if (!super.equals(o))
            return false;
        DecrementTemperature that = (DecrementTemperature) o;
        return getValue() == that.getValue();
    }

    public int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Combines Payload's hash h with the value v as 31*(31+h)+v. For h=7 and v=2 that gives
        // 1180, so objects that are equal hash alike.
        return Objects.hash(super.hashCode(), getValue());
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "DecrementTemperature{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the Payload fields to match the read order in the IParcel constructor.
        dest.writeInt(this.value);
    }

    public DecrementTemperature(IParcel in) {
        super(in);
        this.value = in.readInt();
    }
}
