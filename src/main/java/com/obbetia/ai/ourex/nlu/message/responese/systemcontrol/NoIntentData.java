/*
 * A payload that carries one type string on top of its inherited state. It is written to a parcel
 * as the inherited part followed by type. The parcel constructor reads the same sequence back, and
 * CREATOR calls that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class NoIntentData extends com.obbetia.ai.ourex.nlu.message.Payload {

    private String type;

    public NoIntentData() {
    }


    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check admits subclasses and rejects null. super.equals must also pass, so
        // the inherited state is part of equality.
        if (!(o instanceof NoIntentData)) return false;
        if (!super.equals(o)) return false;
        NoIntentData that = (NoIntentData) o;
        return Objects.equals(getType(), that.getType());
    }

    public String getType() {
        return type;
    }

    public int hashCode() {
        // Hashes the inherited hash together with type, matching equals.
        return Objects.hash(super.hashCode(), getType());
    }

    public void setType(String type) {
        this.type = type;
    }

    public String toString() {
        return "NoIntentData{" +
                "type='" + type + '\'' +
                "} " + super.toString();
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        // type sits after the inherited state in the stream.
        out.writeString(type);
    }

    public NoIntentData(IParcel in)
    {
        super(in);
        // Must follow super(in) so that it reads the value written after the inherited state.
        type = in.readString();
    }

    public static final IParcelable.Creator<NoIntentData> CREATOR = new IParcelable.Creator<NoIntentData>() {

        public NoIntentData createFromParcel(IParcel parcel)
        {
            return new NoIntentData(parcel);
        }

        public NoIntentData[] newArray(int size)
        {
            return new NoIntentData[size];
        }
    };
}
