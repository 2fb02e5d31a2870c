/*
 * A payload that adds no fields, so parcelling it writes and reads only the inherited state.
 * CREATOR rebuilds it through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class NextPage extends com.obbetia.ai.ourex.nlu.message.Payload implements IParcelable
{

    public NextPage() {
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
     * Reads exactly what writeToParcel wrote. Both methods must gain any new field together.
     */
    public NextPage(IParcel in)
    {
        super(in);
    }
    public static final IParcelable.Creator<NextPage> CREATOR = new IParcelable.Creator<NextPage>() {

        public NextPage createFromParcel(IParcel parcel)
        {
            return new NextPage(parcel);
        }

        // Returns an array of the given size filled with nulls.
        public NextPage[] newArray(int size)
        {
            return new NextPage[size];
        }
    };
}
