/*
 * Puts one moduleName string on top of Payload and transfers both through an IParcel. The Payload
 * part is written and read first and the string second; CREATOR reads through the parcel
 * constructor, so writeToParcel and that constructor must keep the same order. The remaining
 * methods merge moduleName into Payload's text, equality and hash.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class WarningVolumeSet extends Payload {

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleName;

    /**
     * Only delegates: it uses the parcel constructor for a single object and a null-filled array
     * for newArray.
     */
    public static final IParcelable.Creator<WarningVolumeSet> CREATOR = new IParcelable.Creator<WarningVolumeSet>() {
        @Override
        public WarningVolumeSet createFromParcel(IParcel source) {
            return new WarningVolumeSet(source);
        }

        @Override
        public WarningVolumeSet[] newArray(int size) {
            return new WarningVolumeSet[size];
        }
    };

    public WarningVolumeSet(IParcel source) {
        super(source);
        // This must follow super(source), because the string was written after the Payload fields.
        this.moduleName = source.readString();
    }

    /**
     * No moduleName is set here; it stays null until setModuleName is called.
     */
    public WarningVolumeSet() {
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
        return "WarningVolumeSet{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WarningVolumeSet)) return false;
        if (!super.equals(o)) return false;
        WarningVolumeSet that = (WarningVolumeSet) o;
        // Objects.equals makes two null names compare equal.
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getModuleName());
    }
}
