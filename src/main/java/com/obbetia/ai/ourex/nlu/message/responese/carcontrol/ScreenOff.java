/*
 * Defines a field-less response payload whose parcel form is only Payload's data; it overrides
 * neither equals nor hashCode, so both come from Payload, and toString just prefixes the type
 * name.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ScreenOff extends Payload {
    public ScreenOff() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "ScreenOff{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    /**
     * Reads only Payload's data, matching writeToParcel, and is the constructor that CREATOR
     * calls.
     */
    public ScreenOff(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<ScreenOff> CREATOR = new IParcelable.Creator<ScreenOff>() {
        @Override
        public ScreenOff createFromParcel(IParcel source) {
            return new ScreenOff(source);
        }

        @Override
        public ScreenOff[] newArray(int size) {
            return new ScreenOff[size];
        }
    };
}
