package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * Adds no fields. Serialization is entirely Payload's, and the CREATOR rebuilds an instance
 * through the IParcel constructor.
 */
public class ShufflePlay extends Payload {
    public ShufflePlay() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ShufflePlay(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<ShufflePlay> CREATOR = new IParcelable.Creator<ShufflePlay>() {
        @Override
        public ShufflePlay createFromParcel(IParcel source) {
            return new ShufflePlay(source);
        }

        @Override
        public ShufflePlay[] newArray(int size) {
            return new ShufflePlay[size];
        }
    };
}
