/*
 * Wraps a single int value around the Payload base fields and round-trips it through IParcel. The
 * base data goes first and the int last, both when writing in writeToParcel and when reading in
 * the IParcel constructor that CREATOR calls.
 */
package com.obbetia.ai.ourex.nlu.message.responese.carcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class SetGoHome extends Payload {
    /**
     * Defaults to 0 until setValue is called.
     */
    private int value;

    public SetGoHome() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SetGoHome{" +
                "value=" + value +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetGoHome)) return false;
        // Fails fast when the inherited fields differ, before value is even looked at.
        if (!super.equals(o)) return false;
        SetGoHome setGoHome = (SetGoHome) o;
        return getValue() == setGoHome.getValue();
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the int and mixes it with the base hash, which keeps hashCode
        // consistent with equals.
        return Objects.hash(super.hashCode(), getValue());
    }

    public static final IParcelable.Creator<SetGoHome> CREATOR = new IParcelable.Creator<SetGoHome>() {
        @Override
        public SetGoHome createFromParcel(IParcel source) {
            return new SetGoHome(source);
        }

        @Override
        public SetGoHome[] newArray(int size) {
            return new SetGoHome[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public SetGoHome(IParcel in) {
        super(in);
        // Matches the write order: base fields first, then this int.
        this.value = in.readInt();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last write so that it lines up with the final readInt in the IParcel
        // constructor.
        dest.writeInt(this.value);
    }
}
