/*
 * Carries the signal source name for a switch-signal-source response and moves it through an
 * IParcel. writeToParcel writes the Payload base fields first and then the name. The IParcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together. Equality and hash depend on the name alone.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

/**
 * 切换tv信号源
 *
 */
public class SwitchSignalSource extends Payload implements IParcelable {

    /**
     * 信号源名称
     */
    private String name;

    /**
     * Rebuilds an instance by passing the parcel to the IParcel constructor. newArray only
     * allocates, so every slot starts out null.
     */
    public static final Creator<SwitchSignalSource> CREATOR = new Creator<SwitchSignalSource>() {
        @Override
        public SwitchSignalSource createFromParcel(IParcel source) {
            return new SwitchSignalSource(source);
        }

        @Override
        public SwitchSignalSource[] newArray(int size) {
            return new SwitchSignalSource[size];
        }
    };

    public SwitchSignalSource() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        SwitchSignalSource temp = (SwitchSignalSource) o;

        // Only the name is compared, and two null names count as equal. Fields held by Payload
        // take no part, so two payloads with the same name are equal whatever their base data.
        return name != null ? name.equals(temp.name) : temp.name == null;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which keeps hashCode consistent with equals treating two null
        // names as equal.
        return name != null ? name.hashCode() : 0;
    }

    public void setName ( String name ) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SwitchSignalSource{" + "name='" + name + '\'' + '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The name is written after the base fields. The IParcel constructor reads it at the same
        // point.
        dest.writeString(this.name);
    }

    public SwitchSignalSource(IParcel in) {
        super(in);
        this.name = in.readString();
    }
}
