/*
 * Parcelable payload with no fields of its own. Writing, reading, equality, hashing and
 * describeContents all pass straight to Payload, so its type is all it adds.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class DecrementHeightFootSupport extends Payload {
    /**
     * Rebuilds an instance by handing the parcel to the IParcel constructor. newArray returns an
     * array whose slots are all null.
     */
    public static final IParcelable.Creator<DecrementHeightFootSupport> CREATOR = new IParcelable.Creator<DecrementHeightFootSupport>() {
        @Override
        public DecrementHeightFootSupport createFromParcel(IParcel source) {
            return new DecrementHeightFootSupport(source);
        }

        @Override
        public DecrementHeightFootSupport[] newArray(int size) {
            return new DecrementHeightFootSupport[size];
        }
    };

    public DecrementHeightFootSupport() {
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
        // Prints an empty brace pair ahead of Payload's text because this class adds no fields.
        return "DecrementHeightFootSupport{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public DecrementHeightFootSupport(IParcel in) {
        super(in);
    }
}
