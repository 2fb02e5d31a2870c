/*
 * Carries a pause command with no fields of its own, so its parcel form is exactly the inherited
 * Payload data. The CREATOR rebuilds an instance from an IParcel through the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Pause extends Payload implements IParcelable {
    public Pause() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads only what super(in) consumes, which matches writeToParcel since nothing extra is
     * written here.
     */
    public Pause(IParcel in) {
        super(in);
    }

    public static final Creator<Pause> CREATOR = new Creator<Pause>() {
        @Override
        public Pause createFromParcel(IParcel source) {
            return new Pause(source);
        }

        @Override
        public Pause[] newArray(int size) {
            return new Pause[size];
        }
    };
}
