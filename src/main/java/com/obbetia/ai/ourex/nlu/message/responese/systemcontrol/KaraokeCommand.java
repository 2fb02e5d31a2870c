/*
 * A payload that pairs a string name with a long value. It is written to a parcel as the inherited
 * state, then name, then value. The parcel constructor reads it back in that order and is what
 * CREATOR calls.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 唱歌指令集合
 */
public class KaraokeCommand extends com.obbetia.ai.ourex.nlu.message.Payload {

    private String name;
    private long value;

    public KaraokeCommand() {
    }


    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Only name and value are compared, because super.equals is not called. Two commands with
        // the same pair are therefore equal even if their inherited fields differ. An instanceof
        // check also admits subclasses.
        if (!(o instanceof KaraokeCommand)) return false;
        KaraokeCommand that = (KaraokeCommand) o;
        return getValue() == that.getValue() &&
                Objects.equals(getName(), that.getName());
    }

    public java.lang.String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }

    public int hashCode() {
        // Hashes just name and value, matching the fields equals looks at.
        return Objects.hash(getName(), getValue());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(long value) {
        this.value = value;
    }

    /**
     * Prints only name and value, leaving the inherited state out of the text.
     */
    public String toString() {
        return "KaraokeCommand{" +
                "name='" + name + '\'' +
                ", value=" + value +
                '}';
    }

    public void writeToParcel(IParcel out, int flags)
    {
        super.writeToParcel(out,flags);
        out.writeString(name);
        out.writeLong(value);
    }

    public KaraokeCommand(IParcel in)
    {
        super(in);
        // Reads name before value to match writeToParcel. Reversing the order would give each
        // field the other's data.
        name = in.readString();
        value = in.readLong();
    }

    public static final IParcelable.Creator<KaraokeCommand> CREATOR = new IParcelable.Creator<KaraokeCommand>() {

        public KaraokeCommand createFromParcel(IParcel parcel)
        {
            return new KaraokeCommand(parcel);
        }

        public KaraokeCommand[] newArray(int size)
        {
            return new KaraokeCommand[size];
        }
    };
}
