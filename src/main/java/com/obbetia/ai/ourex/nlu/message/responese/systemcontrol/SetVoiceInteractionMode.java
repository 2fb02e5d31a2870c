/*
 * Payload carrying a single mode string for voice interaction. The string is serialized after the
 * base Payload data and restored by the parcel constructor in the same order, with CREATOR as the
 * factory. equals and hashCode compare only mode.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetVoiceInteractionMode extends Payload {
    public static final IParcelable.Creator<SetVoiceInteractionMode> CREATOR = new IParcelable.Creator<SetVoiceInteractionMode>() {
        @Override
        public SetVoiceInteractionMode createFromParcel(IParcel in) {
            return new SetVoiceInteractionMode(in);
        }

        @Override
        public SetVoiceInteractionMode[] newArray(int size) {
            return new SetVoiceInteractionMode[size];
        }
    };
    private String mode;

    public SetVoiceInteractionMode() {
    }

    /**
     * Reads the base data first, then mode; changing writeToParcel without changing this would put
     * the two out of step.
     */
    public SetVoiceInteractionMode(IParcel p) {
        super(p);
        mode = p.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so subclasses never compare equal; superclass fields are
        // not part of the comparison.
        if (o == null || getClass() != o.getClass()) return false;
        SetVoiceInteractionMode that = (SetVoiceInteractionMode) o;
        return Objects.equals(mode, that.mode);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps mode in an array, so a null mode gives 31 and does not throw.
        return Objects.hash(mode);
    }

    @Override
    public String toString() {
        return "SetVoiceInteractionMode{" +
                "mode='" + mode + '\'' +
                '}';
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
