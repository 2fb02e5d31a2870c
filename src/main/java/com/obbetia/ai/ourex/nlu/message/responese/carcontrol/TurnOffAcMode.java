/*
 * Adds one moduleName string to the fields Payload already holds and carries both through an
 * IParcel. CREATOR calls the parcel constructor, which reads the Payload part and then the string,
 * in the same order writeToParcel writes them, so the two methods must change together.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnOffAcMode extends Payload {

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleName;

    /**
     * Rebuilds instances through the parcel constructor; newArray returns an array whose slots all
     * start null.
     */
    public static final IParcelable.Creator<TurnOffAcMode> CREATOR = new IParcelable.Creator<TurnOffAcMode>() {
        @Override
        public TurnOffAcMode createFromParcel(IParcel source) {
            return new TurnOffAcMode(source);
        }

        @Override
        public TurnOffAcMode[] newArray(int size) {
            return new TurnOffAcMode[size];
        }
    };

    public TurnOffAcMode(IParcel source) {
        super(source);
        // This is read after super because writeToParcel writes it last; reading it in a different
        // order would misalign every field.
        this.moduleName = source.readString();
    }

    public TurnOffAcMode() {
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
        return "TurnOffAcMode{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnOffAcMode)) return false;
        // The Payload fields must match as well; Objects.equals then treats two null names as
        // equal.
        if (!super.equals(o)) return false;
        TurnOffAcMode that = (TurnOffAcMode) o;
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        // This hashes the same fields that equals compares, so equal objects give equal hashes.
        return Objects.hash(super.hashCode(), getModuleName());
    }
}
