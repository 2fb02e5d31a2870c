/*
 * Adds a single moduleName string to Payload and serialises it through an IParcel. Writing puts
 * Payload's data first and the string after it, and the parcel constructor that CREATOR uses reads
 * them in that same order. The remaining methods fold moduleName into Payload's text, equality and
 * hash.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnOffModeScene extends Payload {

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleName;

    /**
     * Both factory methods only delegate: one goes to the parcel constructor, and the other gives
     * a sized array of nulls.
     */
    public static final IParcelable.Creator<TurnOffModeScene> CREATOR = new IParcelable.Creator<TurnOffModeScene>() {
        @Override
        public TurnOffModeScene createFromParcel(IParcel source) {
            return new TurnOffModeScene(source);
        }

        @Override
        public TurnOffModeScene[] newArray(int size) {
            return new TurnOffModeScene[size];
        }
    };

    public TurnOffModeScene(IParcel source) {
        super(source);
        // This must stay after super(source), matching the write order in writeToParcel.
        this.moduleName = source.readString();
    }

    /**
     * moduleName remains null here until setModuleName assigns it.
     */
    public TurnOffModeScene() {
        super();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(moduleName);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public String toString() {
        // For moduleName "x" this yields TurnOffModeScene{moduleName='x'} followed by Payload's
        // text.
        return "TurnOffModeScene{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnOffModeScene)) return false;
        // A differing Payload part fails equality before the names are compared.
        if (!super.equals(o)) return false;
        TurnOffModeScene that = (TurnOffModeScene) o;
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getModuleName());
    }
}
