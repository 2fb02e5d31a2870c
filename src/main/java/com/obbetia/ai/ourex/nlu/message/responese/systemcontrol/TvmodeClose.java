/*
 * Describes closing a value-added application, with four strings: value, name, mode and type.
 * writeToParcel writes the Payload base fields and then these strings. The IParcel constructor,
 * used by CREATOR, reads them back in the same order. equals and hashCode both include Payload's
 * own results together with all four fields, and toString appends the base string.
 */
package com.obbetia.ai.ourex.nlu.message.responese.systemcontrol;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

/**
 * 关闭增值应用
 */
public class TvmodeClose extends Payload {

    private String value;
    /**
     * 应用名称
     */
    private String name;
    /**
     * 开关模式
     */
    private String mode;
    private String type;

    public static final IParcelable.Creator<TvmodeClose> CREATOR = new IParcelable.Creator<TvmodeClose>() {
        @Override
        public TvmodeClose createFromParcel(IParcel source) {
            return new TvmodeClose(source);
        }

        @Override
        public TvmodeClose[] newArray(int size) {
            return new TvmodeClose[size];
        }
    };

    public TvmodeClose() {
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal when all fields match.
        if (!(o instanceof TvmodeClose)) return false;
        // Base data must match first. Matching strings alone are not enough.
        if (!super.equals(o)) return false;
        TvmodeClose that = (TvmodeClose)o;
        // Objects.equals treats two nulls as equal, so fields left unset on both sides still
        // match.
        return Objects.equals(getValue(), that.getValue()) && Objects.equals(
                getName(), that.getName()) && Objects.equals(getMode(), that.getMode())
                && Objects.equals(getType(), that.getType());
    }

    public String getMode() {
        return this.mode;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Hashes the base hash and all four strings, the same set equals compares, so equal
        // objects share a hash.
        return Objects.hash(super.hashCode(), getValue(), getName(), getMode(), getType());
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TvmodeClose{" + "value='" + value + '\'' + ", name='" + name + '\'' + ", mode='"
                + mode + '\'' + ", type='" + type + '\'' + '}' + " " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order value, name, mode, type is the parcel layout. Swapping any two writes, or the
        // matching reads in the IParcel constructor, would load one field's text into another.
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeString(this.mode);
        dest.writeString(this.type);
    }

    public TvmodeClose(IParcel in) {
        super(in);
        // The reads mirror writeToParcel exactly, after the base fields consumed by super(in).
        this.value = in.readString();
        this.name = in.readString();
        this.mode = in.readString();
        this.type = in.readString();
    }
}
