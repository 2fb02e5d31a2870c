/*
 * Packages a name string as a Payload that can be written to an IParcel and recreated through
 * CREATOR, which delegates to the IParcel constructor. Both directions process the inherited
 * Payload data before name.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class StartFilm extends Payload implements IParcelable {
    private String name;

    public StartFilm() {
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
        StartFilm startFilm = (StartFilm) o;
        // Compares name alone in a null-safe way: null matches only null, and Payload fields are
        // ignored.
        return name != null ? name.equals(startFilm.name) : startFilm.name == null;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the hash comes only from name, falling back to 0 when it is null.
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("StartFilm{name='"), name, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Kept after super.writeToParcel because the reading constructor expects the Payload data
        // first.
        dest.writeString(this.name);
    }

    public static final Creator<StartFilm> CREATOR = new Creator<StartFilm>() {
        @Override
        public StartFilm createFromParcel(IParcel source) {
            return new StartFilm(source);
        }

        @Override
        public StartFilm[] newArray(int size) {
            return new StartFilm[size];
        }
    };

    public StartFilm(IParcel source) {
        super(source);
        this.name = source.readString();
    }
}
