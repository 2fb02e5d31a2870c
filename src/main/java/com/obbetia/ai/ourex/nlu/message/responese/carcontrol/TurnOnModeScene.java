/*
 * Adds one moduleName string to Payload and moves it through an IParcel. writeToParcel puts
 * Payload's data first and the string after it; the parcel constructor, which CREATOR invokes,
 * reads them back in that same sequence, so the two methods must always agree. Equality and
 * hashing extend Payload's with the name.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnOnModeScene extends Payload {

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleName;

    /**
     * Builds objects from a parcel through the parcel constructor; newArray yields an array of
     * nulls.
     */
    public static final IParcelable.Creator<TurnOnModeScene> CREATOR = new IParcelable.Creator<TurnOnModeScene>() {
        @Override
        public TurnOnModeScene createFromParcel(IParcel source) {
            return new TurnOnModeScene(source);
        }

        @Override
        public TurnOnModeScene[] newArray(int size) {
            return new TurnOnModeScene[size];
        }
    };

    public TurnOnModeScene(IParcel source) {
        super(source);
        // Reading happens after the superclass because the string sits after Payload's fields in
        // the parcel.
        this.moduleName = source.readString();
    }

    public TurnOnModeScene() {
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
        return "TurnOnModeScene{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnOnModeScene)) return false;
        // A mismatch in Payload's fields decides the result before the names are looked at.
        if (!super.equals(o)) return false;
        TurnOnModeScene that = (TurnOnModeScene) o;
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        // The inputs match those of equals, so equal objects hash alike.
        return Objects.hash(super.hashCode(), getModuleName());
    }
}
