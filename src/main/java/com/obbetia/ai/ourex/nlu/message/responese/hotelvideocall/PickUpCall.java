/*
 * A Payload without fields of its own. Parcel writing and reading, equality and hashing all come
 * from the superclass, and CREATOR rebuilds it through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.hotelvideocall;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class PickUpCall extends Payload implements IParcelable {

    public PickUpCall() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * The output is "PickUpCall{} " followed by the superclass string.
     */
    @Override
    public String toString() {
        return "PickUpCall{" +
                "} " + super.toString();
    }

    /**
     * Adds nothing after the superclass state, so the matching IParcel constructor only calls
     * super(parcelable).
     */
    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public PickUpCall(IParcel parcelable) {
        super(parcelable);
    }

    public static final IParcelable.Creator<PickUpCall> CREATOR = new IParcelable.Creator<PickUpCall>() {
        @Override
        public PickUpCall createFromParcel(IParcel parcelable) {
            return new PickUpCall(parcelable);
        }

        @Override
        public PickUpCall[] newArray(int size) {
            return new PickUpCall[size];
        }
    };
}
