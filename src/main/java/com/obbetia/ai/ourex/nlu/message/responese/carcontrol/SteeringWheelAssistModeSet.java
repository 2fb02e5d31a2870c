/*
 * Carries a single string, moduleName, over the Payload base data and round-trips it via IParcel.
 * writeToParcel emits the base part and then the name. The IParcel constructor invoked through
 * CREATOR reads them back in that order. equals and hashCode both cover the base part and the
 * name.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SteeringWheelAssistModeSet extends Payload {

    /**
     * Null until setModuleName is called.
     */
    private String moduleName;

    public SteeringWheelAssistModeSet() {
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "SteeringWheelAssistModeSet{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SteeringWheelAssistModeSet)) return false;
        // A mismatch in the inherited fields ends the comparison before the name is checked.
        if (!super.equals(o)) return false;
        SteeringWheelAssistModeSet that = (SteeringWheelAssistModeSet) o;
        // Two null names count as equal through Objects.equals.
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public static final IParcelable.Creator<SteeringWheelAssistModeSet> CREATOR = new IParcelable.Creator<SteeringWheelAssistModeSet>() {
        @Override
        public SteeringWheelAssistModeSet createFromParcel(IParcel source) {
            return new SteeringWheelAssistModeSet(source);
        }

        @Override
        public SteeringWheelAssistModeSet[] newArray(int size) {
            // Produces an array of the given size with every slot null.
            return new SteeringWheelAssistModeSet[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SteeringWheelAssistModeSet(IParcel in) {
        super(in);
        // Must follow super(in), matching the base-first order used by writeToParcel.
        this.moduleName = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.moduleName);
    }
}
