/*
 * Defines a payload type that adds no state to Payload; every override here passes straight to
 * Payload, apart from toString, which prefixes "BackSeatBackrest{} ".
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class BackSeatBackrest extends Payload {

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
        return "BackSeatBackrest{} " + super.toString();
    }


    public BackSeatBackrest() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The writer and the IParcel constructor each touch only Payload's fields, so a new field
        // needs its write after super.writeToParcel and its read after super(in), in the same
        // order.
        super.writeToParcel(dest, flags);
    }

    public BackSeatBackrest(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<BackSeatBackrest> CREATOR = new IParcelable.Creator<BackSeatBackrest>() {
        @Override
        public BackSeatBackrest createFromParcel(IParcel source) {
            return new BackSeatBackrest(source);
        }

        @Override
        public BackSeatBackrest[] newArray(int size) {
            return new BackSeatBackrest[size];
        }
    };
}
