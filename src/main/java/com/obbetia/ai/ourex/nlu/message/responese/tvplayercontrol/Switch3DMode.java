/*
 * Carries a mode string as a Payload that serializes into an IParcel and is rebuilt by CREATOR
 * through the IParcel constructor. The mode is written and read after the Payload fields, and
 * equality and hashing depend on mode alone.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvplayercontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import unnamed.MessageFormatter;

public class Switch3DMode extends Payload implements IParcelable {
    private String mode;

    public Switch3DMode() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Switch3DMode that = (Switch3DMode) o;
        // Null-safe comparison: two null modes are equal, while a null and a non-null mode are
        // not.
        return mode != null ? mode.equals(that.mode) : that.mode == null;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null mode so that equal objects, including both-null ones, share a hash.
        return mode != null ? mode.hashCode() : 0;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return MessageFormatter.build(new StringBuilder("Switch3DMode{mode='"), mode, "'}");
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mode);
    }

    public static final Creator<Switch3DMode> CREATOR = new Creator<Switch3DMode>() {
        @Override
        public Switch3DMode createFromParcel(IParcel source) {
            return new Switch3DMode(source);
        }

        @Override
        public Switch3DMode[] newArray(int size) {
            return new Switch3DMode[size];
        }
    };

    public Switch3DMode(IParcel source) {
        super(source);
        // Order matters: super(source) must consume the Payload data before the mode string is
        // read.
        this.mode = source.readString();
    }
}
