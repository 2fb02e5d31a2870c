/*
 * Defines a payload type that adds no state to Payload; all overrides delegate to Payload, and
 * toString prefixes "DecrementBrightness{} " to Payload's output.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class DecrementBrightness extends Payload {

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "DecrementBrightness{} " + super.toString();
    }


    public DecrementBrightness() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Only Payload's data goes into the parcel, and DecrementBrightness(IParcel) reads it back
        // through super(in), so a field added here needs a matching write and read in the same
        // order.
        super.writeToParcel(dest, flags);
    }

    public DecrementBrightness(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<DecrementBrightness> CREATOR = new IParcelable.Creator<DecrementBrightness>() {
        @Override
        public DecrementBrightness createFromParcel(IParcel source) {
            return new DecrementBrightness(source);
        }

        @Override
        public DecrementBrightness[] newArray(int size) {
            return new DecrementBrightness[size];
        }
    };
}
