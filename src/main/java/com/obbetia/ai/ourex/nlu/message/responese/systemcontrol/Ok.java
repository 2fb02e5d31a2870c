/*
 * A payload with no fields of its own, so parcelling it covers only the inherited state. CREATOR
 * rebuilds it via the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Ok extends com.obbetia.ai.ourex.nlu.message.Payload implements IParcelable
{

    public Ok() {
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
     * Reads exactly what writeToParcel wrote; keep the two in step if fields are added.
     */
    public Ok(IParcel in)
    {
        super(in);
    }
    public static final IParcelable.Creator<Ok> CREATOR = new IParcelable.Creator<Ok>() {

        public Ok createFromParcel(IParcel parcel)
        {
            return new Ok(parcel);
        }

        // Returns an array of the given size with every slot null.
        public Ok[] newArray(int size)
        {
            return new Ok[size];
        }
    };
}
