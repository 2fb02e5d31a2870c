/*
 * Defines a response payload with one moduleName string added to Payload's data. The no-argument
 * constructor and the setter build it in code, while CREATOR rebuilds it from a parcel through the
 * IParcel constructor, which reads Payload's fields first and the string after, mirroring
 * writeToParcel.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ScreenEnergySet extends Payload {


    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "ScreenEnergySet{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the type test and Payload's equals must pass before the names are compared, and
        // Objects.equals lets two null names match.
        if (obj instanceof ScreenEnergySet) {
            if (super.equals(obj)) {
                ScreenEnergySet rhs = (ScreenEnergySet) obj;
                return Objects.equals(getModuleName(), rhs.getModuleName());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses Objects.hash, so a null name adds 0: with a Payload hash of 1, the result is 31 *
        // 32 = 992.
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public ScreenEnergySet() {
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

    public ScreenEnergySet(IParcel in) {
        super(in);
        this.moduleName = in.readString();
    }

    public static final IParcelable.Creator<ScreenEnergySet> CREATOR = new IParcelable.Creator<ScreenEnergySet>() {
        @Override
        public ScreenEnergySet createFromParcel(IParcel source) {
            return new ScreenEnergySet(source);
        }

        @Override
        public ScreenEnergySet[] newArray(int size) {
            return new ScreenEnergySet[size];
        }
    };
}
