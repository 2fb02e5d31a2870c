/*
 * Defines a payload type with no fields beyond Payload's; describeContents, equals, hashCode and
 * parceling defer to Payload, and toString prefixes "BlowDefrostLeg{} ".
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class BlowDefrostLeg extends Payload {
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
        return "BlowDefrostLeg{} " + super.toString();
    }



    public BlowDefrostLeg() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public BlowDefrostLeg(IParcel in) {
        // Reads exactly what writeToParcel wrote, which is Payload's data alone, so the two stay
        // in step as long as neither adds a field without the other.
        super(in);
    }

    public static final IParcelable.Creator<BlowDefrostLeg> CREATOR = new IParcelable.Creator<BlowDefrostLeg>() {
        @Override
        public BlowDefrostLeg createFromParcel(IParcel source) {
            return new BlowDefrostLeg(source);
        }

        @Override
        public BlowDefrostLeg[] newArray(int size) {
            return new BlowDefrostLeg[size];
        }
    };
}
