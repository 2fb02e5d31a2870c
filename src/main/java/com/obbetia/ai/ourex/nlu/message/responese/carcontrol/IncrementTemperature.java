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

public class IncrementTemperature extends Payload {
    public static final IParcelable.Creator<IncrementTemperature> CREATOR = new IParcelable.Creator<IncrementTemperature>() {
        @Override
        public IncrementTemperature createFromParcel(IParcel source) {
            return new IncrementTemperature(source);
        }

        @Override
        public IncrementTemperature[] newArray(int size) {
            return new IncrementTemperature[size];
        }
    };
    /**
     * Stays 0 after the no-arg constructor until setValue is called.
     */
    private int value;

    public IncrementTemperature() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof IncrementTemperature))
            return false;
        // Payload's equality must also hold; a matching value alone is not enough.
        if (!super.equals(o))
            return false;
        IncrementTemperature that = (IncrementTemperature) o;
        return getValue() == that.getValue();
    }

    public int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Combines Payload's hash h with the value v as 31*(31+h)+v. For h=7 and v=3 that gives
        // 1181, so objects that are equal hash alike.
        return Objects.hash(super.hashCode(), getValue());
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "IncrementTemperature{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the Payload fields to match the read order in the IParcel constructor.
        dest.writeInt(this.value);
    }

    public IncrementTemperature(IParcel in) {
        super(in);
        this.value = in.readInt();
    }
}
