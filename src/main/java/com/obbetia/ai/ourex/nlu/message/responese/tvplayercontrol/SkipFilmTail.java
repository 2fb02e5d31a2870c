/*
 * Holds one optional name string as a Payload that can be flattened into an IParcel and rebuilt
 * from it. writeToParcel and the IParcel constructor both handle the Payload part first and the
 * name second, so any new field must be written and read at the same position.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class SkipFilmTail extends Payload implements IParcelable {
    private String name;

    public SkipFilmTail() {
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
        SkipFilmTail that = (SkipFilmTail) o;
        // Only name is compared, and two null names count as equal; Payload state plays no part.
        return name != null ? name.equals(that.name) : that.name == null;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("SkipFilmTail{name='"), name, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the Payload fields, since the reading constructor takes the name right after
        // super(source).
        dest.writeString(this.name);
    }

    public static final Creator<SkipFilmTail> CREATOR = new Creator<SkipFilmTail>() {
        @Override
        public SkipFilmTail createFromParcel(IParcel source) {
            return new SkipFilmTail(source);
        }

        @Override
        public SkipFilmTail[] newArray(int size) {
            return new SkipFilmTail[size];
        }
    };

    public SkipFilmTail(IParcel source) {
        super(source);
        this.name = source.readString();
    }
}
