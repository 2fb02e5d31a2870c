/*
 * Carries a mute on/off flag and a module name on top of the inherited Payload state.
 * writeToParcel sends these fields across a parcel, and CREATOR and the parcel constructor rebuild
 * them in the same field order. Equality and hashing include the superclass's result.
 */
package com.obbetia.ai.ourex.nlu.message.responese.speak;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

public class SetMute extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final IParcelable.Creator<SetMute> CREATOR = new IParcelable.Creator<SetMute>() {
        @Override
        public SetMute createFromParcel(IParcel source) {
            return new SetMute(source);
        }

        @Override
        public SetMute[] newArray(int size) {
            return new SetMute[size];
        }
    };

    private boolean mute;
    private String moduleName;

    public SetMute() {
    }

    public SetMute(IParcel in) {
        super(in);
        // The flag travels as one byte, and any nonzero byte reads back as true, so the 1 written
        // by writeToParcel becomes true and the 0 becomes false.
        this.mute = in.readByte() != 0;
        this.moduleName = in.readString();
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Base fields must precede the byte and the string, matching the read order in the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (this.mute ? 1 : 0));
        dest.writeString(this.moduleName);
    }

    @Override
    public String toString() {
        return "SetMute{" +
                "mute=" + mute +
                ", moduleName='" + moduleName + '\'' +
                '}' + " " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two payloads with the same flag and module name still differ if the inherited state
        // differs.
        if (!super.equals(o)) return false;
        SetMute setMute = (SetMute) o;
        return mute == setMute.mute &&
                Objects.equals(moduleName, setMute.moduleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), mute, moduleName);
    }
}
