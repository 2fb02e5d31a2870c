/*
 * Stop command payload with no fields of its own: describeContents, writeToParcel and the IParcel
 * constructor all defer to Payload, and CREATOR rebuilds an instance from whatever Payload reads.
 */
package com.obbetia.ai.ourex.nlu.message.responese.audioplayer;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class Stop extends Payload implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static final IParcelable.Creator<Stop> CREATOR = new IParcelable.Creator<Stop>() {
        @Override
        public Stop createFromParcel(IParcel input) {
            return new Stop(input);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }

    public Stop() {}

    public Stop(IParcel in)
    {
        // Reads only the Payload part, matching writeToParcel, which writes nothing beyond it.
        super(in);
    }
}
