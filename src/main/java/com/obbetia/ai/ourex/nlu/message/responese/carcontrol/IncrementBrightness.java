/*
 * Parcelable payload that adds no fields. Serialization, equality and hashing are all handled by
 * Payload.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class IncrementBrightness extends Payload {
    /**
     * Parcel factory backed by the IParcel constructor. newArray leaves every slot null.
     */
    public static final IParcelable.Creator<IncrementBrightness> CREATOR = new IParcelable.Creator<IncrementBrightness>() {
        @Override
        public IncrementBrightness createFromParcel(IParcel source) {
            return new IncrementBrightness(source);
        }

        @Override
        public IncrementBrightness[] newArray(int size) {
            return new IncrementBrightness[size];
        }
    };

    public IncrementBrightness() {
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
        return "IncrementBrightness{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes only Payload's data, and the IParcel constructor reads back exactly that.
        super.writeToParcel(dest, flags);
    }

    public IncrementBrightness(IParcel in) {
        super(in);
    }
}
