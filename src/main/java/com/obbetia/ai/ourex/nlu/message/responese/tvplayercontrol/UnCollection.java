/*
 * Marks a Payload with no fields of its own. It parcels and unparcels only the inherited Payload
 * data, and it uses Payload's equals and hashCode because it does not override them.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class UnCollection extends Payload {

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "UnCollection{" +
                '}' +
                " "
                + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Nothing is appended, so the IParcel constructor needs only super(source) to consume what
        // was written.
        super.writeToParcel(dest, flags);
    }

    public static final IParcelable.Creator<UnCollection> CREATOR = new IParcelable.Creator<UnCollection>() {
        @Override
        public UnCollection createFromParcel(IParcel source) {
            return new UnCollection(source);
        }

        @Override
        public UnCollection[] newArray(int size) {
            return new UnCollection[size];
        }
    };

    public UnCollection(IParcel source) {
        super(source);
    }

    public UnCollection() {
    }
}
