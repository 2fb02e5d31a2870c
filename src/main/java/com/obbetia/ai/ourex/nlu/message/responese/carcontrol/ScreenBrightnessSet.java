/*
 * Defines a response payload carrying a single int value on top of Payload's data; the value goes
 * into the parcel after Payload's fields, and the IParcel constructor, which CREATOR calls, reads
 * it back from the same place.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ScreenBrightnessSet extends Payload {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ScreenBrightnessSet{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a ScreenBrightnessSet or a subclass of it, including null, falls
        // through to false.
        if (obj instanceof ScreenBrightnessSet) {
            if (super.equals(obj)) {
                ScreenBrightnessSet rhs = (ScreenBrightnessSet) obj;
                return getValue() == rhs.getValue();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as super.hashCode() * 31 + value with silent int overflow; for a
        // Payload hash of 10 and a value of 3 this yields 313.
        return super.hashCode() * 31 + getValue();
    }

    public ScreenBrightnessSet() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written last so that the constructor can read it after super(in).
        out.writeInt(this.value);
    }

    public ScreenBrightnessSet(IParcel in) {
        super(in);
        this.value = in.readInt();
    }

    public static final IParcelable.Creator<ScreenBrightnessSet> CREATOR = new IParcelable.Creator<ScreenBrightnessSet>() {
        @Override
        public ScreenBrightnessSet createFromParcel(IParcel source) {
            return new ScreenBrightnessSet(source);
        }

        @Override
        public ScreenBrightnessSet[] newArray(int size) {
            return new ScreenBrightnessSet[size];
        }
    };
}
