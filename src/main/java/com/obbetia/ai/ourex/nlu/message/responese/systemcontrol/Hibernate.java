/*
 * A payload that adds no fields of its own, so writing it to a parcel stores only the inherited
 * state. Reading it back restores only that state. CREATOR rebuilds an instance by passing the
 * parcel to the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Hibernate extends com.obbetia.ai.ourex.nlu.message.Payload implements IParcelable
{

    public Hibernate() {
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
     * Reads exactly what writeToParcel wrote, so the two must be changed together if a field is
     * ever added.
     */
    public Hibernate(IParcel in)
    {
        super(in);
    }
    public static final IParcelable.Creator<Hibernate> CREATOR = new IParcelable.Creator<Hibernate>() {

        public Hibernate createFromParcel(IParcel parcel)
        {
            return new Hibernate(parcel);
        }

        // Returns an array of the requested size whose slots all start as null.
        public Hibernate[] newArray(int size)
        {
            return new Hibernate[size];
        }
    };
}
