/*
 * Payload carrying a dialect name string, appended to the parcel after the base Payload data and
 * restored in the same order. Only writeToParcel is overridden, which leaves describeContents to
 * Payload. Equality and hashing use the dialect name alone, while toString adds the superclass
 * text.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SwitchDialect extends Payload {

    public static final IParcelable.Creator<SwitchDialect> CREATOR = new IParcelable.Creator<SwitchDialect>() {
        @Override
        public SwitchDialect createFromParcel(IParcel in) {
            return new SwitchDialect(in);
        }

        @Override
        public SwitchDialect[] newArray(int size) {
            return new SwitchDialect[size];
        }
    };
    private String dialectName;

    public SwitchDialect() {
    }

    /**
     * Reads the base data, then dialectName, mirroring writeToParcel.
     */
    public SwitchDialect(IParcel p) {
        super(p);
        dialectName = p.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(dialectName);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SwitchDialect)) return false;
        SwitchDialect that = (SwitchDialect) o;
        // Two null names are equal, and a non-null name uses String.equals. instanceof admits
        // subclasses and rejects a null argument.
        return getDialectName() != null ? getDialectName().equals(that.getDialectName()) : that.getDialectName() == null;
    }


    @Override
    public int hashCode() {
        // Returns 0 for a null name and String.hashCode otherwise, keeping it consistent with
        // equals.
        return getDialectName() != null ? getDialectName().hashCode() : 0;
    }


    @Override
    public String toString() {
        return "SwitchDialect{" +
                "dialectName='" + dialectName + '\'' +
                "} " + super.toString();
    }

    public String getDialectName() {
        return dialectName;
    }

    public void setDialectName(String dialectName) {
        this.dialectName = dialectName;
    }
}
