/*
 * A payload that adds no fields; writing it to a parcel and reading it back move only the
 * inherited state. CREATOR constructs instances from a parcel through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class NoRespond extends com.obbetia.ai.ourex.nlu.message.Payload implements IParcelable
{

    public NoRespond() {
    }

    public int describeContents()
    {
        return super.describeContents();
    }
    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }
    /**
     * Reads exactly what writeToParcel wrote, so any new field must be added to both.
     */
    public NoRespond(IParcel in)
    {
        super(in);
    }
    public static final IParcelable.Creator<NoRespond> CREATOR = new IParcelable.Creator<NoRespond>() {

        public NoRespond createFromParcel(IParcel parcel)
        {
            return new NoRespond(parcel);
        }

        // The returned array has the requested size, and every slot starts as null.
        public NoRespond[] newArray(int size)
        {
            return new NoRespond[size];
        }
    };
}
