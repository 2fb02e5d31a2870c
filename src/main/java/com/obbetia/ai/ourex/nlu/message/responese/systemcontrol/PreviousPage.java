/*
 * A payload with no fields of its own, so writing it to a parcel and reading it back move only the
 * inherited state. CREATOR recreates it through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class PreviousPage extends com.obbetia.ai.ourex.nlu.message.Payload implements IParcelable
{

    public PreviousPage() {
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
     * Reads exactly what writeToParcel wrote, so any new field must be handled in both places.
     */
    public PreviousPage(IParcel in)
    {
        super(in);
    }
    public static final IParcelable.Creator<PreviousPage> CREATOR = new IParcelable.Creator<PreviousPage>() {

        public PreviousPage createFromParcel(IParcel parcel)
        {
            return new PreviousPage(parcel);
        }

        // Returns an array of the given size, every slot initially null.
        public PreviousPage[] newArray(int size)
        {
            return new PreviousPage[size];
        }
    };
}
