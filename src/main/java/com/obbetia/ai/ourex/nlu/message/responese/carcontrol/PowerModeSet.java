/*
 * Defines a response payload that carries one moduleName string on top of Payload's data.
 * writeToParcel writes Payload's part first and then the string, and the IParcel constructor reads
 * them back in that same order, which is what keeps the two in step; CREATOR routes parcel reads
 * through that constructor.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class PowerModeSet extends Payload {

    private String moduleName;

    public PowerModeSet() {
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "PowerModeSet{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also accepts subclasses, and a null argument fails it and returns
        // false. Both Payload equality and a null-safe moduleName match are needed, so two
        // instances with null names compare equal if their Payload parts do.
        if (obj instanceof PowerModeSet) {
            if (super.equals(obj)) {
                PowerModeSet rhs = (PowerModeSet) obj;
                return Objects.equals(getModuleName(), rhs.getModuleName());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getModuleName());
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

    public PowerModeSet(IParcel in) {
        super(in);
        this.moduleName = in.readString();
    }

    public static final IParcelable.Creator<PowerModeSet> CREATOR = new IParcelable.Creator<PowerModeSet>() {
        @Override
        public PowerModeSet createFromParcel(IParcel source) {
            return new PowerModeSet(source);
        }

        @Override
        public PowerModeSet[] newArray(int size) {
            return new PowerModeSet[size];
        }
    };
}
