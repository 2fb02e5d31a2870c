/*
 * Carries one String named moduleName as a parcelable payload. Payload's fields are written first
 * and the string last, and the IParcel constructor reads them in that same order. Equality and
 * hashing both include the name alongside Payload's result.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class DisplayMode extends Payload {
    public static final IParcelable.Creator<DisplayMode> CREATOR = new IParcelable.Creator<DisplayMode>() {
        @Override
        public DisplayMode createFromParcel(IParcel source) {
            return new DisplayMode(source);
        }

        @Override
        public DisplayMode[] newArray(int size) {
            return new DisplayMode[size];
        }
    };
    /**
     * May be null. equals and hashCode tolerate a null here, and toString then prints
     * moduleName='null'.
     */
    private String moduleName;

    public DisplayMode() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // instanceof also admits subclasses, and a null argument fails this check and returns
        // false.
        if (!(o instanceof DisplayMode))
            return false;
        if (!super.equals(o))
            return false;
        DisplayMode that = (DisplayMode) o;
        // Objects.equals counts two null names as equal.
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    public String getModuleName() {
        return moduleName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "DisplayMode{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the Payload fields so that it matches the read order in the constructor
        // below.
        dest.writeString(this.moduleName);
    }

    public DisplayMode(IParcel in) {
        super(in);
        this.moduleName = in.readString();
    }
}
