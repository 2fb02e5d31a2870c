/*
 * Music command payload that adds no fields of its own, so its parcel holds only what Payload
 * writes and reads.
 */
package com.obbetia.ai.ourex.nlu.message.responese.musiccontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class MusicOrder  extends Payload implements IParcelable {


    public MusicOrder() {
    }

    /**
     * Parcel factory used to rebuild a MusicOrder; it delegates to the IParcel constructor, which
     * only restores the Payload part.
     */
    public static final Creator<MusicOrder> CREATOR = new Creator<MusicOrder>() {
        @Override
        public MusicOrder createFromParcel(IParcel in) {
            return new MusicOrder(in);
        }

        @Override
        public MusicOrder[] newArray(int size) {
            return new MusicOrder[size];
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

    public MusicOrder(IParcel in) {
        super(in);
    }
}
