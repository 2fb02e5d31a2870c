/*
 * Adds a string, moduleName, to the Payload base data and round-trips it via IParcel.
 * writeToParcel writes the base part and then the name. The IParcel constructor behind CREATOR
 * reads them back in the identical order; any field added later must be appended to both methods
 * at the same position.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetRhythmMode extends Payload {

    /**
     * Null until setModuleName assigns it.
     */
    private String moduleName;

    public SetRhythmMode() {
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return "SetRhythmMode{" +
                "moduleName='" + moduleName + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetRhythmMode)) return false;
        // The inherited fields must match before moduleName is compared.
        if (!super.equals(o)) return false;
        SetRhythmMode that = (SetRhythmMode) o;
        // Objects.equals handles null on either side without throwing.
        return Objects.equals(getModuleName(), that.getModuleName());
    }

    @Override
    public int hashCode() {
        // Both the base hash and moduleName feed the result, matching what equals compares.
        return Objects.hash(super.hashCode(), getModuleName());
    }

    public static final IParcelable.Creator<SetRhythmMode> CREATOR = new IParcelable.Creator<SetRhythmMode>() {
        @Override
        public SetRhythmMode createFromParcel(IParcel source) {
            return new SetRhythmMode(source);
        }

        @Override
        public SetRhythmMode[] newArray(int size) {
            return new SetRhythmMode[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetRhythmMode(IParcel in) {
        super(in);
        // Consumes the string that writeToParcel placed after the base fields.
        this.moduleName = in.readString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last; the constructor reads it last.
        dest.writeString(this.moduleName);
    }
}
