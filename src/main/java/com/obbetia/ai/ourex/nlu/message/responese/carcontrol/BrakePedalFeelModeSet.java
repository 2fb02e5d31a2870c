/*
 * Carries one extra string, moduleName, on top of Payload's fields; it is written after Payload's
 * data and read back after super(in), and equals, hashCode and toString include it alongside
 * Payload's state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class BrakePedalFeelModeSet extends Payload {
    private String moduleName;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance passes this check
        // and a null argument fails it; Payload.equals and moduleName then decide.
        if (!(o instanceof BrakePedalFeelModeSet)) return false;
        if (!super.equals(o)) return false;
        BrakePedalFeelModeSet that = (BrakePedalFeelModeSet) o;
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public int hashCode() {
        // Combines Payload's hash with moduleName, the same state equals compares, so equal
        // objects hash alike.
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "BrakePedalFeelModeSet{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    public BrakePedalFeelModeSet() {
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after Payload's fields, matching the read in BrakePedalFeelModeSet(IParcel); a
        // null moduleName is passed to writeString as is.
        dest.writeString(this.moduleName);
    }

    public BrakePedalFeelModeSet(IParcel in) {
        super(in);
        this.moduleName = in.readString();
    }

    public static final IParcelable.Creator<BrakePedalFeelModeSet> CREATOR = new IParcelable.Creator<BrakePedalFeelModeSet>() {
        @Override
        public BrakePedalFeelModeSet createFromParcel(IParcel source) {
            return new BrakePedalFeelModeSet(source);
        }

        @Override
        public BrakePedalFeelModeSet[] newArray(int size) {
            return new BrakePedalFeelModeSet[size];
        }
    };
}
