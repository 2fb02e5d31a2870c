/*
 * Defines a response payload that adds a moduleName string to Payload's data, serialised after
 * Payload's fields by writeToParcel and read back in that order by the IParcel constructor, which
 * CREATOR uses to rebuild instances.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class ScreenTips extends Payload {


    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "ScreenTips{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This is an instanceof test, so subclass instances can compare equal; null fails it and
        // ends at false.
        if (obj instanceof ScreenTips) {
            if (super.equals(obj)) {
                ScreenTips rhs = (ScreenTips) obj;
                // Compared null-safely, and only after Payload's equality has passed.
                return Objects.equals(getModuleName(), rhs.getModuleName());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash puts the Payload hash first and the name second, so swapping them would
        // change the resulting values.
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public ScreenTips() {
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

    public ScreenTips(IParcel in) {
        super(in);
        this.moduleName = in.readString();
    }

    public static final IParcelable.Creator<ScreenTips> CREATOR = new IParcelable.Creator<ScreenTips>() {
        @Override
        public ScreenTips createFromParcel(IParcel source) {
            return new ScreenTips(source);
        }

        // Gives an array of the given size with every slot null.
        @Override
        public ScreenTips[] newArray(int size) {
            return new ScreenTips[size];
        }
    };
}
