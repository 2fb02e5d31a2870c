/*
 * Carries a system command name as a response payload and moves it through an IParcel.
 * writeToParcel writes the Payload base fields and then the name. The IParcel constructor, reached
 * through CREATOR, reads them in that order. Equality and hash look at the name only, so the base
 * data never makes two commands differ.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SystemCommand extends Payload implements IParcelable {

    /**
     * 系统命令
     */

    private String name;

    /**
     * createFromParcel hands the parcel to the IParcel constructor. newArray returns an array of
     * the given size filled with nulls.
     */
    public static final IParcelable.Creator<SystemCommand> CREATOR = new Creator<SystemCommand>() {
                @Override
                public SystemCommand createFromParcel(IParcel source) {
                    return new SystemCommand(source);
                }

                @Override
                public SystemCommand[] newArray(int size) {
                    return new SystemCommand[size];
                }
            };


    public SystemCommand () {}

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        SystemCommand temp = (SystemCommand)o;

        // Null-safe comparison: two null names are equal, and a null name never equals a non-null
        // one.
        return name != null ? name.equals(temp.name) : temp.name == null;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null name, so equal objects, including two with null names, share a
        // hash.
        return name != null ? name.hashCode() : 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SystemCommand{" + "name='" + name + '\'' + '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel. The IParcel constructor reads the base fields
        // before reading this string.
        dest.writeString(this.name);
    }

    public SystemCommand(IParcel in) {
        super(in);
        this.name = in.readString();
    }
}
