/*
 * Carries a status payload with no fields of its own. Every method hands off to Payload, so
 * parceling writes and reads only the base state. CREATOR rebuilds an instance from an IParcel
 * through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemstatus;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class GptProcessStatus extends Payload implements IParcelable {

    /**
     * Rebuilds instances from a parcel, which must hold exactly what writeToParcel wrote: here,
     * only the Payload part.
     */
    public static final IParcelable.Creator<GptProcessStatus> CREATOR = new IParcelable.Creator<GptProcessStatus>() {
        @Override
        public GptProcessStatus createFromParcel(IParcel in) {
            return new GptProcessStatus(in);
        }

        @Override
        public GptProcessStatus[] newArray(int size) {
            return new GptProcessStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "GptProcessStatus{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GptProcessStatus(IParcel in) {
        super(in);
    }

    public GptProcessStatus() {
    }
}
