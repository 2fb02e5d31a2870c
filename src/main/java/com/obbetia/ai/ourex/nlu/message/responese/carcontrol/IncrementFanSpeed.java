/*
 * Carries one int value as a parcelable payload. The Payload fields go first and the int last, and
 * the IParcel constructor reads them in the same order, so CREATOR rebuilds an equal object.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class IncrementFanSpeed extends Payload {
    /**
     * Factory that rebuilds instances via the IParcel constructor. newArray only sizes the array,
     * and its slots stay null.
     */
    public static final IParcelable.Creator<IncrementFanSpeed> CREATOR = new IParcelable.Creator<IncrementFanSpeed>() {
        @Override
        public IncrementFanSpeed createFromParcel(IParcel source) {
            return new IncrementFanSpeed(source);
        }

        @Override
        public IncrementFanSpeed[] newArray(int size) {
            return new IncrementFanSpeed[size];
        }
    };
    /**
     * Stays 0 after the no-arg constructor until setValue is called.
     */
    private int value;

    public IncrementFanSpeed() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof IncrementFanSpeed))
            return false;
        if (!super.equals(o))
            return false;
        IncrementFanSpeed that = (IncrementFanSpeed) o;
        return getValue() == that.getValue();
    }

    public int getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getValue());
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "IncrementFanSpeed{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the Payload fields to match the read order in the IParcel constructor.
        dest.writeInt(this.value);
    }

    public IncrementFanSpeed(IParcel in) {
        super(in);
        this.value = in.readInt();
    }
}
