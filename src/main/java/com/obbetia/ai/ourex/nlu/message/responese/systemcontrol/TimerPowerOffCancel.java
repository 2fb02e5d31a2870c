/*
 * Marks a request to cancel a timed power-off and adds no fields. Parcelling and equality come
 * entirely from Payload, and CREATOR rebuilds instances through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class TimerPowerOffCancel extends Payload{

    public static final IParcelable.Creator<TimerPowerOffCancel> CREATOR = new IParcelable.Creator<TimerPowerOffCancel>() {
        @Override
        public TimerPowerOffCancel createFromParcel(IParcel source) {
            return new TimerPowerOffCancel(source);
        }

        @Override
        public TimerPowerOffCancel[] newArray(int size) {
            return new TimerPowerOffCancel[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // The empty braces show there are no own fields. The rest of the text comes from Payload.
        return "TimerPowerOffCancel{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Only base fields go into the parcel, which is why the IParcel constructor reads nothing
        // beyond super(in).
        super.writeToParcel(dest, flags);
    }

    public TimerPowerOffCancel() {
    }

    public TimerPowerOffCancel(IParcel in) {
        super(in);
    }
}
