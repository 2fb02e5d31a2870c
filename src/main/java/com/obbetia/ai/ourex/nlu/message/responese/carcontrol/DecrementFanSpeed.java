/*
 * Carries one int value as a parcelable message payload. writeToParcel emits the Payload fields
 * first and then the int, and the IParcel constructor reads them back in that same order, so
 * CREATOR can rebuild an equal object from a parcel.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class DecrementFanSpeed extends Payload {
    /**
     * Factory that rebuilds instances from a parcel through the IParcel constructor. newArray only
     * sizes the array and leaves every slot null.
     */
    public static final IParcelable.Creator<DecrementFanSpeed> CREATOR = new IParcelable.Creator<DecrementFanSpeed>() {
        @Override
        public DecrementFanSpeed createFromParcel(IParcel source) {
            return new DecrementFanSpeed(source);
        }

        @Override
        public DecrementFanSpeed[] newArray(int size) {
            return new DecrementFanSpeed[size];
        }
    };
    /**
     * Stays 0 after the no-arg constructor until setValue is called.
     */
    private int value;

    public DecrementFanSpeed() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DecrementFanSpeed))
            return false;
        if (!super.equals(o))
            return false;
        DecrementFanSpeed that = (DecrementFanSpeed) o;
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
        return "DecrementFanSpeed{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after the Payload fields so that it matches the read order in the IParcel
        // constructor.
        dest.writeInt(this.value);
    }

    public DecrementFanSpeed(IParcel in) {
        super(in);
        this.value = in.readInt();
    }
}
