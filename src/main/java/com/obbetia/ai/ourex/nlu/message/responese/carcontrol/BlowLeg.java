package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * Defines a payload type that adds no state to Payload; each override delegates to Payload, and
 * toString prefixes "BlowLeg{} " to Payload's output.
 */
public class BlowLeg extends Payload {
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
        return "BlowLeg{} " + super.toString();
    }

    public BlowLeg() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Only Payload's fields are written, and BlowLeg(IParcel) reads them back through
        // super(in), so the stream for this type is exactly Payload's.
        super.writeToParcel(dest, flags);
    }

    public BlowLeg(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<BlowLeg> CREATOR = new IParcelable.Creator<BlowLeg>() {
        @Override
        public BlowLeg createFromParcel(IParcel source) {
            return new BlowLeg(source);
        }

        @Override
        public BlowLeg[] newArray(int size) {
            return new BlowLeg[size];
        }
    };
}
