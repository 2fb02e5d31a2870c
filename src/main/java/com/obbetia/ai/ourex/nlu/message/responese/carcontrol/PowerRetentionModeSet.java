/*
 * Defines a response payload holding a single moduleName string alongside Payload's inherited
 * data, with a no-argument constructor for building it in code and an IParcel constructor, reached
 * through CREATOR, for rebuilding it. The parcel layout is Payload's fields followed by the
 * string, so writeToParcel and the reading constructor must change together.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class PowerRetentionModeSet extends Payload {
    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "PowerRetentionModeSet{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PowerRetentionModeSet) {
            if (super.equals(obj)) {
                PowerRetentionModeSet rhs = (PowerRetentionModeSet) obj;
                return Objects.equals(getModuleName(), rhs.getModuleName());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the two as 31 * (31 + h) + nameHash, where h is Payload's hash; a
        // null name contributes 0, so with h = 2 and no name the result is 1023.
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public PowerRetentionModeSet() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.moduleName);
    }

    public PowerRetentionModeSet(IParcel in) {
        super(in);
        // Must be read after super(in) because the string sits after Payload's data.
        this.moduleName = in.readString();
    }

    public static final IParcelable.Creator<PowerRetentionModeSet> CREATOR = new IParcelable.Creator<PowerRetentionModeSet>() {
        @Override
        public PowerRetentionModeSet createFromParcel(IParcel source) {
            return new PowerRetentionModeSet(source);
        }

        @Override
        public PowerRetentionModeSet[] newArray(int size) {
            return new PowerRetentionModeSet[size];
        }
    };
}
