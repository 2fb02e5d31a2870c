/*
 * Defines a payload type carrying only Payload's state; all overrides delegate to Payload, with
 * toString prefixing "BlowFace{} " to Payload's text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class BlowFace extends Payload {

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
        return "BlowFace{} " + super.toString();
    }

    public BlowFace() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public BlowFace(IParcel in) {
        super(in);
    }

    /**
     * createFromParcel goes through BlowFace(IParcel), so the parcel must hold what
     * Payload.writeToParcel produced; newArray gives an array of null slots.
     */
    public static final IParcelable.Creator<BlowFace> CREATOR = new IParcelable.Creator<BlowFace>() {
        @Override
        public BlowFace createFromParcel(IParcel source) {
            return new BlowFace(source);
        }

        @Override
        public BlowFace[] newArray(int size) {
            return new BlowFace[size];
        }
    };
}
