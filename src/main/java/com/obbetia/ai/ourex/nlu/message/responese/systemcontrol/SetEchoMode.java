/*
 * Payload wrapping one echo string, appended to the parcel after the base Payload data and read
 * back from the same position. Equality and hashing go through getEcho and ignore superclass
 * state.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetEchoMode extends Payload implements IParcelable {
    public static final Creator<SetEchoMode> CREATOR = new Creator<SetEchoMode>() {
        @Override
        public SetEchoMode createFromParcel(IParcel in) {
            return new SetEchoMode(in);
        }

        @Override
        public SetEchoMode[] newArray(int size) {
            return new SetEchoMode[size];
        }
    };
    private String echo;

    public SetEchoMode() {
    }

    public SetEchoMode(IParcel in) {
        super(in);
        echo = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(echo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also returns false for null, and it lets a subclass instance compare equal
        // when its echo matches; Payload fields are not compared.
        if (!(o instanceof SetEchoMode)) return false;
        SetEchoMode that = (SetEchoMode) o;
        return Objects.equals(getEcho(), that.getEcho());
    }

    @Override
    public int hashCode() {
        // Hashes the echo alone, in line with equals; a null echo gives 31 through Objects.hash
        // rather than throwing.
        return Objects.hash(getEcho());
    }

    @Override
    public String toString() {
        return "SetEchoMode{" +
                "echo='" + echo + '\'' +
                '}';
    }

    public String getEcho() {
        return echo;
    }

    public void setEcho(String echo) {
        this.echo = echo;
    }
}
