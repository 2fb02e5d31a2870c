/*
 * A command type with no fields of its own, so writing and reading a parcel only touch inherited
 * Payload state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SearchPrevSong extends Payload {
    public SearchPrevSong() {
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
     * Consumes only the inherited fields, in step with writeToParcel. The CREATOR calls this
     * constructor when rebuilding from an IParcel.
     */
    public SearchPrevSong(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<SearchPrevSong> CREATOR = new IParcelable.Creator<SearchPrevSong>() {
        @Override
        public SearchPrevSong createFromParcel(IParcel source) {
            return new SearchPrevSong(source);
        }

        @Override
        public SearchPrevSong[] newArray(int size) {
            return new SearchPrevSong[size];
        }
    };
}
