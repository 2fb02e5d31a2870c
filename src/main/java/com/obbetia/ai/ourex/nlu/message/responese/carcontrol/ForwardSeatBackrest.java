/*
 * Field-less parcelable payload. Writing, reading, equality and hashing all defer to Payload, so
 * its type is all it adds.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ForwardSeatBackrest extends Payload {
    /**
     * Parcel factory delegating to the IParcel constructor. newArray returns an array whose slots
     * are all null.
     */
    public static final IParcelable.Creator<ForwardSeatBackrest> CREATOR = new IParcelable.Creator<ForwardSeatBackrest>() {
        @Override
        public ForwardSeatBackrest createFromParcel(IParcel source) {
            return new ForwardSeatBackrest(source);
        }

        @Override
        public ForwardSeatBackrest[] newArray(int size) {
            return new ForwardSeatBackrest[size];
        }
    };

    public ForwardSeatBackrest() {
    }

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
        return "ForwardSeatBackrest{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes nothing beyond Payload's data, and the IParcel constructor reads back only that.
        super.writeToParcel(dest, flags);
    }

    public ForwardSeatBackrest(IParcel in) {
        super(in);
    }
}
