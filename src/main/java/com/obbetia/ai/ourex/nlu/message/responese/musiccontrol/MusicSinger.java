/*
 * Singer payload for music control that carries nothing beyond the Payload fields, so writing and
 * reading a parcel only runs the parent's logic.
 */
package com.obbetia.ai.ourex.nlu.message.responese.musiccontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class MusicSinger extends Payload implements IParcelable {

    public MusicSinger() {
    }
    /**
     * Factory for rebuilding MusicSinger instances from a parcel; any field declared in this class
     * would have to be written in writeToParcel and read in the IParcel constructor in the same
     * order.
     */
    public static final Creator<MusicSinger> CREATOR =
            new Creator<MusicSinger>() {
                @Override
                public MusicSinger createFromParcel(IParcel in) {
                    return new MusicSinger(in);
                }

                @Override
                public MusicSinger[] newArray(int size) {
                    return new MusicSinger[size];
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

    public MusicSinger(IParcel in) {
        super(in);
    }
}
