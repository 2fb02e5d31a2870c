/*
 * Parcelable payload with no fields of its own. Every override passes to Payload, so only its type
 * sets it apart.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ForwardSeat extends Payload {
    /**
     * Factory that rebuilds from a parcel through the IParcel constructor. newArray gives an array
     * of nulls.
     */
    public static final IParcelable.Creator<ForwardSeat> CREATOR = new IParcelable.Creator<ForwardSeat>() {
        @Override
        public ForwardSeat createFromParcel(IParcel source) {
            return new ForwardSeat(source);
        }

        @Override
        public ForwardSeat[] newArray(int size) {
            return new ForwardSeat[size];
        }
    };

    public ForwardSeat() {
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
        // Empty braces show that no fields are added before Payload's text.
        return "ForwardSeat{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ForwardSeat(IParcel in) {
        super(in);
    }
}
