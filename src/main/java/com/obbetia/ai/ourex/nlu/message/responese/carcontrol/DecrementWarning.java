/*
 * Parcelable payload that adds no fields. Serialization, equality and hashing are all delegated to
 * Payload.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class DecrementWarning extends Payload {
    /**
     * Parcel factory backed by the IParcel constructor. newArray returns an array whose slots are
     * all null.
     */
    public static final IParcelable.Creator<DecrementWarning> CREATOR = new IParcelable.Creator<DecrementWarning>() {
        @Override
        public DecrementWarning createFromParcel(IParcel source) {
            return new DecrementWarning(source);
        }

        @Override
        public DecrementWarning[] newArray(int size) {
            return new DecrementWarning[size];
        }
    };

    public DecrementWarning() {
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
        // Prints empty braces before Payload's text because nothing is added here.
        return "DecrementWarning{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public DecrementWarning(IParcel in) {
        super(in);
    }
}
