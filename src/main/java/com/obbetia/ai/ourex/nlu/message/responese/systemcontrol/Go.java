/*
 * Carries one string, name, as a Payload. name is written after Payload's data and read back in
 * that order by the IParcel constructor that CREATOR calls.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class Go extends Payload implements IParcelable {
    public static final IParcelable.Creator<Go> CREATOR = new IParcelable.Creator<Go>() {
        @Override
        public Go createFromParcel(IParcel in) {
            return new Go(in);
        }

        @Override
        public Go[] newArray(int size) {
            return new Go[size];
        }
    };

    private String name;

    public Go() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, then compares name alone, with two nulls counted equal;
        // Payload's state is not part of equality.
        if (o == null || getClass() != o.getClass()) return false;
        Go exit = (Go) o;
        return name != null ? name.equals(exit.name) : exit.name == null;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: 0 for a null name, otherwise the String hash.
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Go{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.name);
    }

    /**
     * super(in) consumes Payload's data before name is read, matching writeToParcel.
     */
    public Go(IParcel in) {
        super(in);
        this.name = in.readString();
    }
}
