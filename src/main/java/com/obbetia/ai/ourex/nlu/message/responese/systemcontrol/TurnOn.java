/*
 * Marks a turn-on response with no fields of its own. Parcelling runs through Payload, and CREATOR
 * rebuilds instances through the IParcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class TurnOn extends Payload implements IParcelable {

    public static final IParcelable.Creator<TurnOn> CREATOR = new IParcelable.Creator<TurnOn>() {
        @Override
        public TurnOn createFromParcel(IParcel source) {
            return new TurnOn(source );
        }

        @Override
        public TurnOn[] newArray(int size) {
            return new TurnOn[size];
        }
    };


    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Writes only base fields, matching the IParcel constructor, which reads nothing after
        // super(in).
        super.writeToParcel(dest, flags);
    }

    public TurnOn() {
    }

    public TurnOn(IParcel in) {
        super(in);
    }
}
