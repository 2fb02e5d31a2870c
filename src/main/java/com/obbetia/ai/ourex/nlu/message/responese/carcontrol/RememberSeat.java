/*
 * Defines a response payload with no data of its own, used purely as a distinct type:
 * describeContents, equality, hashing and parcel writing defer to Payload, and toString only puts
 * the type name before Payload's text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class RememberSeat extends Payload {
    public RememberSeat() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        // Payload's equals decides on its own, because this class adds no fields to compare.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "RememberSeat{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Leaves all reading to Payload, since writeToParcel adds nothing after Payload's fields.
     */
    public RememberSeat(IParcel in) {
        super(in);
    }


    public static final IParcelable.Creator<RememberSeat> CREATOR = new IParcelable.Creator<RememberSeat>() {
        @Override
        public RememberSeat createFromParcel(IParcel source) {
            return new RememberSeat(source);
        }

        @Override
        public RememberSeat[] newArray(int size) {
            return new RememberSeat[size];
        }
    };
}
