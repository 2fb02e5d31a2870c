/*
 * Defines a payload type with no fields of its own; equals, hashCode, describeContents and
 * parceling come from Payload, and toString prefixes "BlowFaceLeg{} ".
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class BlowFaceLeg extends Payload {
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on Payload.equals, so two instances with the same Payload state
        // are equal, and the same goes for their hashCode.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "BlowFaceLeg{} " + super.toString();
    }


    public BlowFaceLeg() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public BlowFaceLeg(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<BlowFaceLeg> CREATOR = new IParcelable.Creator<BlowFaceLeg>() {
        @Override
        public BlowFaceLeg createFromParcel(IParcel source) {
            return new BlowFaceLeg(source);
        }

        @Override
        public BlowFaceLeg[] newArray(int size) {
            return new BlowFaceLeg[size];
        }
    };
}
