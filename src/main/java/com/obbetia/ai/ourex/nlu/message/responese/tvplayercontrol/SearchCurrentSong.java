/*
 * Marks a request about the currently playing song. It adds no fields, so its parcel form is
 * exactly the inherited Payload data.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SearchCurrentSong extends Payload {
    public SearchCurrentSong() {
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
     * Reads nothing beyond what super(in) consumes, matching writeToParcel. The CREATOR below
     * calls this constructor to rebuild instances.
     */
    public SearchCurrentSong(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<SearchCurrentSong> CREATOR = new IParcelable.Creator<SearchCurrentSong>() {
        @Override
        public SearchCurrentSong createFromParcel(IParcel source) {
            return new SearchCurrentSong(source);
        }

        @Override
        public SearchCurrentSong[] newArray(int size) {
            return new SearchCurrentSong[size];
        }
    };
}
