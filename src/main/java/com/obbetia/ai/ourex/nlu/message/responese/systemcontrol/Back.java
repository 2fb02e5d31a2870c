/*
 * Carries no fields of its own. It is a Payload subtype whose parcel content is just what Payload
 * writes, rebuilt through CREATOR and the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Back extends Payload implements IParcelable {
    public static final IParcelable.Creator<Back> CREATOR = new IParcelable.Creator<Back>() {
        @Override
        public Back createFromParcel(IParcel in) {
            return new Back(in);
        }

        @Override
        public Back[] newArray(int size) {
            return new Back[size];
        }
    };

    public Back() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        // Nothing is added after Payload's data, so the IParcel constructor reads nothing beyond
        // super(in).
        super.writeToParcel(out, flags);
    }

    public Back(IParcel in) {
        super(in);
    }
}
