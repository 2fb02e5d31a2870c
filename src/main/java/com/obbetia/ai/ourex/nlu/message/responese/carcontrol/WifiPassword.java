package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * A Payload subtype that adds no fields of its own. Parceling, describeContents, equality and
 * hashing all defer to Payload, so two instances differ only in what Payload holds.
 */
public class WifiPassword extends Payload {

    /**
     * Rebuilds instances through the parcel constructor; newArray returns an array of null slots.
     */
    public static final IParcelable.Creator<WifiPassword> CREATOR = new IParcelable.Creator<WifiPassword>() {
        @Override
        public WifiPassword createFromParcel(IParcel source) {
            return new WifiPassword(source);
        }

        @Override
        public WifiPassword[] newArray(int size) {
            return new WifiPassword[size];
        }
    };

    public WifiPassword(IParcel source) {
        super(source);
    }

    public WifiPassword() {
        super();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // Prints as WifiPassword{} followed by Payload's text.
        return "WifiPassword{" +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is Payload's alone, so hashCode has to remain Payload's too to stay consistent
        // with it.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
