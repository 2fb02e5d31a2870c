/*
 * Holds one moduleName string on top of Payload and copies both to and from an IParcel. The parcel
 * constructor, reached through CREATOR, reads Payload's fields first and the string last, which
 * mirrors writeToParcel; any new field has to go into both methods at the same position.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnOnAcMode extends Payload {

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleName;

    /**
     * Creates instances from a parcel via the parcel constructor; newArray allocates an array of
     * null slots.
     */
    public static final IParcelable.Creator<TurnOnAcMode> CREATOR = new IParcelable.Creator<TurnOnAcMode>() {
        @Override
        public TurnOnAcMode createFromParcel(IParcel source) {
            return new TurnOnAcMode(source);
        }

        @Override
        public TurnOnAcMode[] newArray(int size) {
            return new TurnOnAcMode[size];
        }
    };

    public TurnOnAcMode(IParcel source) {
        super(source);
        // The read follows super(source) because the string comes after Payload's data in the
        // stream.
        this.moduleName = source.readString();
    }

    /**
     * Leaves moduleName null until setModuleName is called.
     */
    public TurnOnAcMode() {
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
        return "TurnOnAcMode{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TurnOnAcMode)) return false;
        // Both the Payload fields and moduleName must match; two null names count as equal.
        if (!super.equals(o)) return false;
        TurnOnAcMode that = (TurnOnAcMode) o;
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        // This uses the same inputs as equals, which keeps the two consistent.
        return Objects.hash(super.hashCode(), getModuleName());
    }
}
