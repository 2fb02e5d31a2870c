/*
 * A sequential-play command with no fields of its own, so its parcel form is exactly the inherited
 * Payload data.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SequentialPlay extends Payload {
    public SequentialPlay() {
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
     * Reads nothing beyond super(in), mirroring writeToParcel. The CREATOR below uses this
     * constructor to rebuild instances.
     */
    public SequentialPlay(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<SequentialPlay> CREATOR = new IParcelable.Creator<SequentialPlay>() {
        @Override
        public SequentialPlay createFromParcel(IParcel source) {
            return new SequentialPlay(source);
        }

        @Override
        public SequentialPlay[] newArray(int size) {
            return new SequentialPlay[size];
        }
    };
}
