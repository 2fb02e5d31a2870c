/*
 * A payload that adds no fields, so a parcel round trip carries only the inherited state. CREATOR
 * rebuilds it by handing the parcel to the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class PowerOff extends com.obbetia.ai.ourex.nlu.message.Payload implements IParcelable
{

    public PowerOff() {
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
     * Reads exactly what writeToParcel wrote; both must change together if a field is added.
     */
    public PowerOff(IParcel in)
    {
        super(in);
    }
    public static final IParcelable.Creator<PowerOff> CREATOR = new IParcelable.Creator<PowerOff>() {

        public PowerOff createFromParcel(IParcel parcel)
        {
            return new PowerOff(parcel);
        }

        // Returns an array of the requested size whose slots are all null.
        public PowerOff[] newArray(int size)
        {
            return new PowerOff[size];
        }
    };
}
