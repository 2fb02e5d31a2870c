/*
 * Defines a response payload holding one float value after Payload's data; writeToParcel emits it
 * with writeFloat, and the IParcel constructor, reached through CREATOR, reads it with readFloat
 * at the same position.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ScreenSet extends Payload {

    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }


    @Override
    public String toString() {
        return "ScreenSet{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclasses and null are never equal to this.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ScreenSet rhs = (ScreenSet) obj;
        // Float.compare makes NaN equal to itself and tells 0.0f from -0.0f, matching how the
        // boxed Float in hashCode hashes by its bit pattern.
        return Float.compare(rhs.value, value) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), value);
    }

    public ScreenSet() {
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

    public ScreenSet(IParcel in) {
        super(in);
        // Must come after super(in), since the float follows Payload's fields.
        this.value = in.readFloat();
    }

    public static final IParcelable.Creator<ScreenSet> CREATOR = new IParcelable.Creator<ScreenSet>() {
        @Override
        public ScreenSet createFromParcel(IParcel source) {
            return new ScreenSet(source);
        }

        @Override
        public ScreenSet[] newArray(int size) {
            return new ScreenSet[size];
        }
    };
}
