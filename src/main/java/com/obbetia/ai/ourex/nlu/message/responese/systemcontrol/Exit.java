/*
 * Carries one string, name, as a Payload. writeToParcel appends name after Payload's data, and the
 * IParcel constructor that CREATOR calls reads it back in that order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * <h1>退出指定功能</h1>
 */
public class Exit extends Payload implements IParcelable {
    public static final IParcelable.Creator<Exit> CREATOR = new IParcelable.Creator<Exit>() {
        @Override
        public Exit createFromParcel(IParcel in) {
            return new Exit(in);
        }

        @Override
        public Exit[] newArray(int size) {
            return new Exit[size];
        }
    };

    private String name;

    public Exit() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact-class check. Equality then depends on name alone, with two null names counted
        // equal; Payload's state is not consulted.
        if (o == null || getClass() != o.getClass()) return false;
        Exit exit = (Exit) o;
        return name != null ? name.equals(exit.name) : exit.name == null;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null name hashes to 0, otherwise the String hash is used.
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Exit{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.name);
    }

    /**
     * super(in) consumes Payload's data first, so name is read from the position where
     * writeToParcel wrote it.
     */
    public Exit(IParcel in) {
        super(in);
        this.name = in.readString();
    }
}
