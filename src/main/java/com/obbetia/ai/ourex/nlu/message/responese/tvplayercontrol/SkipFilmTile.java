/*
 * Wraps a single name string in a Payload that round-trips through an IParcel. writeToParcel emits
 * the Payload fields and then name, and the IParcel constructor reads them back in that same
 * order, which must not change on one side alone.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class SkipFilmTile extends Payload implements IParcelable {
    private String name;

    public SkipFilmTile() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SkipFilmTile that = (SkipFilmTile) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // A null name yields 0, so two instances with null names hash alike, as equals requires.
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("SkipFilmTile{name='"), name, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
    }

    public static final Creator<SkipFilmTile> CREATOR = new Creator<SkipFilmTile>() {
        @Override
        public SkipFilmTile createFromParcel(IParcel source) {
            return new SkipFilmTile(source);
        }

        @Override
        public SkipFilmTile[] newArray(int size) {
            // Returns size null slots; no instances are created here.
            return new SkipFilmTile[size];
        }
    };

    public SkipFilmTile(IParcel source) {
        super(source);
        // Reading the name after super(source) mirrors the write order; reading it first would
        // pick up Payload data as the name.
        this.name = source.readString();
    }
}
