/*
 * Defines a response payload with no fields, relying on Payload for its parcel contents, equals
 * and hashCode, and adding only its type name in front of Payload's toString.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class ScreenOn extends Payload {
    public ScreenOn() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        return "ScreenOn{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
    }

    public ScreenOn(IParcel in) {
        super(in);
    }

    /**
     * Rebuilds instances from a parcel through the IParcel constructor, which lets Payload read
     * all of the data.
     */
    public static final IParcelable.Creator<ScreenOn> CREATOR = new IParcelable.Creator<ScreenOn>() {
        @Override
        public ScreenOn createFromParcel(IParcel source) {
            return new ScreenOn(source);
        }

        @Override
        public ScreenOn[] newArray(int size) {
            return new ScreenOn[size];
        }
    };
}
