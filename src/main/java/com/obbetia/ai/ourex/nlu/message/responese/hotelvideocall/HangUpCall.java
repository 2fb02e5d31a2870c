/*
 * A Payload with no fields of its own, so writing to and reading from a parcel defer entirely to
 * the superclass, and CREATOR rebuilds it from the inherited state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.hotelvideocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class HangUpCall extends Payload implements IParcelable {

    public HangUpCall() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "HangUpCall{" +
                "} " + super.toString();
    }

    /**
     * Writes nothing beyond the superclass state, so the IParcel constructor reads nothing beyond
     * super(parcelable).
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public HangUpCall(IParcel parcelable) {
        super(parcelable);
    }

    public static final IParcelable.Creator<HangUpCall> CREATOR = new IParcelable.Creator<HangUpCall>() {
        @Override
        public HangUpCall createFromParcel(IParcel parcelable) {
            return new HangUpCall(parcelable);
        }

        // Returns a HangUpCall array of the requested size whose slots are all null.
        @Override
        public HangUpCall[] newArray(int size) {
            return new HangUpCall[size];
        }
    };
}
