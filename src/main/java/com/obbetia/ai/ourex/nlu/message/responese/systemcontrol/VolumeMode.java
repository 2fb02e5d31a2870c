/*
 * Carries a TV volume mode as a single string and moves it through an IParcel after the base
 * Payload fields. CREATOR rebuilds instances through the IParcel constructor, which reads the base
 * fields and then the string. equals and hashCode both include Payload's results, so the mode and
 * the base data must both match.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * tv音量模式控制
 */
public class VolumeMode extends Payload {

    /**
     * 音量模式
     */
    private String value;

    public static final IParcelable.Creator<VolumeMode> CREATOR = new IParcelable.Creator<VolumeMode>() {
        @Override
        public VolumeMode createFromParcel(IParcel source) {
            return new VolumeMode(source);
        }

        @Override
        public VolumeMode[] newArray(int size) {
            return new VolumeMode[size];
        }
    };


    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances compare equal when their fields match.
        if (!(o instanceof VolumeMode)) return false;
        if (!super.equals(o)) return false;
        VolumeMode that = (VolumeMode)o;
        // Null-safe: two unset values are equal.
        return Objects.equals(getValue(), that.getValue());
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the value, the same two things equals checks.
        return Objects.hash(super.hashCode(), getValue());
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "VolumeMode{" + "value='" + value + '\'' + '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields. The IParcel constructor reads this string at the same
        // point, so neither side can reorder without the other.
        dest.writeString(this.value);
    }

    public VolumeMode() {
    }

    public VolumeMode(IParcel in) {
        super(in);
        this.value = in.readString();
    }
}
