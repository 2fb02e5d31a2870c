/*
 * Defines a response payload carrying one float value after Payload's data; writeToParcel appends
 * it with writeFloat and the IParcel constructor, used by CREATOR, reads it back with readFloat
 * from the same position.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class PowerRetentionSet extends Payload {

    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PowerRetentionSet{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class matching rejects subclasses and null, which an instanceof check would not do
        // for subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PowerRetentionSet rhs = (PowerRetentionSet) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equality consistent with the Float-based hash below.
        return Float.compare(rhs.value, value) == 0;
    }

    @Override
    public int hashCode() {
        // The float is boxed to Float, whose hash comes from its bit pattern, so values equal by
        // Float.compare hash alike.
        return Objects.hash(super.hashCode(), value);
    }

    public PowerRetentionSet() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(this.value);
    }

    public PowerRetentionSet(IParcel in) {
        super(in);
        this.value = in.readFloat();
    }

    public static final IParcelable.Creator<PowerRetentionSet> CREATOR = new IParcelable.Creator<PowerRetentionSet>() {
        @Override
        public PowerRetentionSet createFromParcel(IParcel source) {
            return new PowerRetentionSet(source);
        }

        @Override
        public PowerRetentionSet[] newArray(int size) {
            return new PowerRetentionSet[size];
        }
    };
}
