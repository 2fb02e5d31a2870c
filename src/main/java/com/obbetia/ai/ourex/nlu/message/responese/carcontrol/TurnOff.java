/*
 * Wraps one string, moduleName, around the Payload base fields and moves it via IParcel.
 * writeToParcel writes the base data and then the name. The IParcel constructor reached through
 * CREATOR reads the two in matching order, and equals and hashCode both cover the base part plus
 * the name.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class TurnOff extends Payload {

    /**
     * Null after the no-arg constructor until setModuleName is called.
     */
    private String moduleName;

    public TurnOff() {
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }


    @Override
    public String toString() {
        return "TurnOff{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null as well as non-TurnOff objects.
        if (!(o instanceof TurnOff)) return false;
        if (!super.equals(o)) return false;
        TurnOff turnOff = (TurnOff) o;
        // Objects.equals makes two null names equal instead of throwing.
        return Objects.equals(getModuleName(), turnOff.getModuleName());
    }

    @Override
    public int hashCode() {
        // Combines the base hash with moduleName so that equal objects hash alike.
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public static final IParcelable.Creator<TurnOff> CREATOR = new IParcelable.Creator<TurnOff>() {
        @Override
        public TurnOff createFromParcel(IParcel source) {
            return new TurnOff(source);
        }

        @Override
        public TurnOff[] newArray(int size) {
            return new TurnOff[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public TurnOff(IParcel in) {
        super(in);
        // Consumes the string that writeToParcel wrote after the base fields.
        this.moduleName = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The last write, paired with the last read in the IParcel constructor.
        dest.writeString(this.moduleName);
    }
}
