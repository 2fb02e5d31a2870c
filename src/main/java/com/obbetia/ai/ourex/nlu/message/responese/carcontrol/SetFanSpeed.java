/*
 * Holds one int, value, beside the Payload base fields and serializes it through IParcel.
 * writeToParcel appends the int after the base data. CREATOR rebuilds an instance through the
 * IParcel constructor, which reads the base data and then the int.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetFanSpeed extends Payload {
    /**
     * Stays 0 when built with the no-arg constructor and never set.
     */
    private int value;

    public SetFanSpeed() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SetFanSpeed{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a null check.
        if (!(o instanceof SetFanSpeed)) return false;
        if (!super.equals(o)) return false;
        SetFanSpeed that = (SetFanSpeed) o;
        // Plain int comparison, reached only when super.equals also held.
        return getValue() == that.getValue();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getValue());
    }

    public static final IParcelable.Creator<SetFanSpeed> CREATOR = new IParcelable.Creator<SetFanSpeed>() {
        @Override
        public SetFanSpeed createFromParcel(IParcel source) {
            return new SetFanSpeed(source);
        }

        @Override
        public SetFanSpeed[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new SetFanSpeed[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetFanSpeed(IParcel in) {
        super(in);
        // readInt must follow super(in) because the int was written after the base fields.
        this.value = in.readInt();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.value);
    }
}
