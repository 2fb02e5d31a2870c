/*
 * Payload with no fields of its own. Serialization and describeContents defer entirely to Payload,
 * and CREATOR rebuilds an instance from a parcel.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Standby extends Payload implements IParcelable {
    public static final Creator<Standby> CREATOR = new Creator<Standby>() {
        @Override
        public Standby createFromParcel(IParcel in) {
            return new Standby(in);
        }

        @Override
        public Standby[] newArray(int size) {
            return new Standby[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public Standby() {
    }

    /**
     * Consumes only the data Payload wrote; anything added to writeToParcel must be read here too.
     */
    public Standby(IParcel p) {
        super(p);
    }
}
