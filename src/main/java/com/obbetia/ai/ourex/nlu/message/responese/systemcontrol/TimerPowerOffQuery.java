/*
 * Marks a query about a pending timed power-off and holds no data of its own. writeToParcel and
 * the IParcel constructor delegate entirely to Payload, and CREATOR uses that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class TimerPowerOffQuery extends Payload {

    public static final IParcelable.Creator<TimerPowerOffQuery> CREATOR = new IParcelable.Creator<TimerPowerOffQuery>() {
        @Override
        public TimerPowerOffQuery createFromParcel(IParcel source) {
            return new TimerPowerOffQuery(source);
        }

        @Override
        public TimerPowerOffQuery[] newArray(int size) {
            return new TimerPowerOffQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // Prefixes the class name with empty braces to the base string, since every value shown
        // lives in Payload.
        return "TimerPowerOffQuery{} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // The parcel holds only Payload fields. The IParcel constructor mirrors this by calling
        // super(in) alone.
        super.writeToParcel(dest, flags);
    }

    public TimerPowerOffQuery() {
    }

    public TimerPowerOffQuery(IParcel in) {
        super(in);
    }
}
