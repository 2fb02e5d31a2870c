/*
 * Extends Payload with one moduleName string and round-trips it through an IParcel: Payload's
 * fields are written first and the string second, and the parcel constructor behind CREATOR reads
 * them back in that order. Equality and hashing both combine Payload's result with moduleName.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnOn extends Payload {

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleName;

    public static final IParcelable.Creator<TurnOn> CREATOR = new IParcelable.Creator<TurnOn>() {
        @Override
        public TurnOn createFromParcel(IParcel source) {
            return new TurnOn(source);
        }

        @Override
        public TurnOn[] newArray(int size) {
            return new TurnOn[size];
        }
    };

    public TurnOn(IParcel source) {
        // The superclass consumes its share of the parcel first, so the string read next is the
        // one writeToParcel appended.
        super(source);
        this.moduleName = source.readString();
    }

    public TurnOn() {
        super();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        // This is written after the Payload fields; the read order in the parcel constructor
        // depends on it.
        out.writeString(moduleName);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // A null name prints as moduleName='null', because string concatenation converts null to
        // that text.
        return "TurnOn{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnOn)) return false;
        if (!super.equals(o)) return false;
        TurnOn turnOn = (TurnOn) o;
        // Objects.equals handles null names and counts two nulls as equal.
        return Objects.equals(getModuleName(), turnOn.getModuleName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getModuleName());
    }
}
