/*
 * Defines a response payload with no fields of its own: describeContents, equals, hashCode and
 * parcel writing all defer to Payload, and toString only prefixes the type name. The static
 * CREATOR rebuilds an instance from a parcel through the IParcel constructor, so whatever Payload
 * writes is exactly what it reads back.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class IncrementWarning extends Payload {

    public IncrementWarning() {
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
        return "IncrementWarning{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Reads nothing beyond Payload's own data, which keeps it in step with writeToParcel.
     */
    public IncrementWarning(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<IncrementWarning> CREATOR = new IParcelable.Creator<IncrementWarning>() {
        @Override
        public IncrementWarning createFromParcel(IParcel source) {
            return new IncrementWarning(source);
        }

        @Override
        public IncrementWarning[] newArray(int size) {
            return new IncrementWarning[size];
        }
    };
}
