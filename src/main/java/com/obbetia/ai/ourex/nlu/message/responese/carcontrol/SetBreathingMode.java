/*
 * Carries one string, moduleName, on top of the Payload base data and moves it through IParcel.
 * writeToParcel writes the base fields and then the string. CREATOR rebuilds an instance through
 * the IParcel constructor, which reads the two parts back in that same order.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetBreathingMode extends Payload {
    /**
     * Null after the no-arg constructor until setModuleName is called.
     */
    private String moduleName;

    public SetBreathingMode() {
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "SetBreathingMode{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetBreathingMode)) return false;
        // The base fields are checked first, so an equal moduleName alone does not make two
        // instances equal.
        if (!super.equals(o)) return false;
        SetBreathingMode that = (SetBreathingMode) o;
        // Objects.equals counts two null names as equal and does not throw on null.
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        // Combines the base hash with moduleName, so objects that are equal under equals also hash
        // alike.
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public static final IParcelable.Creator<SetBreathingMode> CREATOR = new IParcelable.Creator<SetBreathingMode>() {
        @Override
        public SetBreathingMode createFromParcel(IParcel source) {
            return new SetBreathingMode(source);
        }

        @Override
        public SetBreathingMode[] newArray(int size) {
            return new SetBreathingMode[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetBreathingMode(IParcel in) {
        super(in);
        // Read only after super(in) has consumed the base fields, because writeToParcel puts them
        // first; swapping the order on either side misaligns every later read.
        this.moduleName = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.moduleName);
    }
}
