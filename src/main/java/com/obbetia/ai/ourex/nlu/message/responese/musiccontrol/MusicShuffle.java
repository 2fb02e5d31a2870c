/*
 * Shuffle command payload with no data beyond Payload; describeContents, writeToParcel and the
 * parcel constructor all pass straight to the parent.
 */
package com.obbetia.ai.ourex.nlu.message.responese.musiccontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class MusicShuffle  extends Payload implements IParcelable {

    public MusicShuffle() {
    }

    /**
     * Recreates a MusicShuffle from a parcel via the IParcel constructor, or allocates an array of
     * the requested size.
     */
    public static final Creator<MusicShuffle> CREATOR = new Creator<MusicShuffle>() {
        @Override
        public MusicShuffle createFromParcel(IParcel in) {
            return new MusicShuffle(in);
        }

        @Override
        public MusicShuffle[] newArray(int size) {
            return new MusicShuffle[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public MusicShuffle(IParcel in) {
        super(in);
    }
}
