/*
 * Field-less parcelable payload. Every override delegates to Payload, so it serializes, compares
 * and hashes exactly as its base does.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class DecrementHeightSeat extends Payload {
    /**
     * Parcel factory that delegates to the IParcel constructor. Arrays from newArray start filled
     * with nulls.
     */
    public static final IParcelable.Creator<DecrementHeightSeat> CREATOR = new IParcelable.Creator<DecrementHeightSeat>() {
        @Override
        public DecrementHeightSeat createFromParcel(IParcel source) {
            return new DecrementHeightSeat(source);
        }

        @Override
        public DecrementHeightSeat[] newArray(int size) {
            return new DecrementHeightSeat[size];
        }
    };

    public DecrementHeightSeat() {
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
        return "DecrementHeightSeat{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes only what Payload writes, and the IParcel constructor reads back just that much.
        super.writeToParcel(dest, flags);
    }

    public DecrementHeightSeat(IParcel in) {
        super(in);
    }
}
