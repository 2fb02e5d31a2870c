/*
 * Represents a play-favourite-song command with no fields of its own, so parceling and the rest of
 * toString fall back to Payload. Instances are rebuilt from an IParcel by the CREATOR, which calls
 * the parcel constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class PlayFavoriteSong extends Payload {
    public PlayFavoriteSong() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // The empty braces show that this type adds no fields; the text after them comes from
        // Payload.toString.
        return "PlayFavoriteSong{" +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Consumes only the inherited fields, in step with writeToParcel.
     */
    public PlayFavoriteSong(IParcel in) {
        super(in);
    }

    public static final IParcelable.Creator<PlayFavoriteSong> CREATOR = new IParcelable.Creator<PlayFavoriteSong>() {
        @Override
        public PlayFavoriteSong createFromParcel(IParcel source) {
            return new PlayFavoriteSong(source);
        }

        @Override
        public PlayFavoriteSong[] newArray(int size) {
            return new PlayFavoriteSong[size];
        }
    };
}
