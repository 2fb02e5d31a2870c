/*
 * Holds one int, value, beside the Payload base data and passes it across IParcel. writeToParcel
 * writes the base fields and then the int. CREATOR restores an instance through the IParcel
 * constructor, which reads the same sequence back.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetTemperature extends Payload {
    /**
     * Defaults to 0 until setValue runs.
     */
    private int value;

    public SetTemperature() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SetTemperature{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails instanceof, so equals(null) is false.
        if (!(o instanceof SetTemperature)) return false;
        if (!super.equals(o)) return false;
        SetTemperature that = (SetTemperature) o;
        // Compared only after super.equals confirms that the base fields match.
        return getValue() == that.getValue();
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode so that instances with differing base data tend to hash
        // differently, consistent with equals.
        return Objects.hash(super.hashCode(), getValue());
    }

    public static final IParcelable.Creator<SetTemperature> CREATOR = new IParcelable.Creator<SetTemperature>() {
        @Override
        public SetTemperature createFromParcel(IParcel source) {
            return new SetTemperature(source);
        }

        @Override
        public SetTemperature[] newArray(int size) {
            return new SetTemperature[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetTemperature(IParcel in) {
        super(in);
        // Read after the base fields, because that is where writeToParcel put the int.
        this.value = in.readInt();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }
}
