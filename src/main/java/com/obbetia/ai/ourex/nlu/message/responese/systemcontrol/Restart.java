/*
 * Marker payload with no fields of its own. It writes and reads only the base Payload state
 * through the superclass, and CREATOR rebuilds an instance from a parcel through the parcel
 * constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Restart extends Payload implements IParcelable {
    public static final Creator<Restart> CREATOR = new Creator<Restart>() {
        @Override
        public Restart createFromParcel(IParcel in) {
            return new Restart(in);
        }

        @Override
        public Restart[] newArray(int size) {
            return new Restart[size];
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

    public Restart() {
    }

    /**
     * Consumes only what Payload wrote, so any field added to writeToParcel must also be read
     * here.
     */
    public Restart(IParcel p) {
        super(p);
    }
}
