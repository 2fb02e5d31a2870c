/*
 * Defines a payload type with no fields of its own: describeContents, equals, hashCode and
 * parceling all defer to Payload, and toString only prefixes "BackSeat{} " to Payload's text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class BackSeat extends Payload {
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        // No class check is added here, so whether another Payload subclass compares equal is
        // decided by Payload.equals alone.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "BackSeat{} " + super.toString();
    }


    public BackSeat() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public BackSeat(IParcel in) {
        super(in);
    }

    /**
     * Rebuilds through BackSeat(IParcel), which reads only Payload's fields; newArray returns
     * slots that are all null.
     */
    public static final IParcelable.Creator<BackSeat> CREATOR = new IParcelable.Creator<BackSeat>() {
        @Override
        public BackSeat createFromParcel(IParcel source) {
            return new BackSeat(source);
        }

        @Override
        public BackSeat[] newArray(int size) {
            return new BackSeat[size];
        }
    };
}
